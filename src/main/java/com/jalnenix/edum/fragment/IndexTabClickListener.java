/*
 * Maps each bottom tab of the index page to a pager page index; all of the page handling happens
 * through the pager.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;

class IndexTabClickListener implements View.OnClickListener {
    final IndexFgm fragment;

    IndexTabClickListener(IndexFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.homeTab:
                    fragment.pager.setCurrentItem(0);
                    break;

                case R.id.activityTab:
                    fragment.pager.setCurrentItem(1);
                    break;

                case R.id.communityTab:
                    fragment.pager.setCurrentItem(3);
                    break;

                case R.id.myTab:
                    fragment.pager.setCurrentItem(4);
                    break;

                // The scan tab maps to page 2, between activity at 1 and community at 3, although
                // it is handled last here.
                case R.id.scanTab:
                    fragment.pager.setCurrentItem(2);
                    break;
            }
        } catch (Exception e) {
            fragment.handleError(e);
        }
    }
}
