/*
 * Toggles the honor page's root layout between shown and gone when the rule text is tapped.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;

class HonorToggleClickListener implements View.OnClickListener {
    final HonorFgm fragment;

    HonorToggleClickListener(HonorFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.ruleText:
                    // Only VISIBLE counts as shown, so a layout that is INVISIBLE or GONE becomes
                    // VISIBLE on the next tap.
                    if (fragment.rootLayout.getVisibility() == View.VISIBLE) {
                        fragment.rootLayout.setVisibility(View.GONE);
                    } else {
                        fragment.rootLayout.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } catch (Exception e) {
            fragment.handleError(e);
        }
    }
}
