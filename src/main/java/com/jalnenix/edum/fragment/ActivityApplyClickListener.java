/*
 * Validates and sends the apply form when the header back icon is tapped. The checks run in order:
 * title, then content, then photo, and each failure shows its own toast and stops. When all three
 * pass, the fragment's work field decides between applyWork and submitWork.
 */
package com.jalnenix.edum.fragment;

import android.text.TextUtils;
import android.view.View;

import com.jalnenix.edum.R;

import view.CFragment;

class ActivityApplyClickListener implements View.OnClickListener {

    /**
     * The fragment whose edit fields, photo flag and submit methods this listener reads and calls.
     */
    final ActivityApplyFgm fragment;

    ActivityApplyClickListener(ActivityApplyFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.header_back_icon:
                    // A tap while the fragment is busy does nothing, so a second tap during a
                    // pending submit sends nothing.
                    if (!fragment.isBusy()) {
                        // validate title
                        if (TextUtils.isEmpty(fragment.titleEdit.getText().toString().trim())) {
                            fragment.showToast(R.string.toast_title_empty);
                            return;
                        }
                        // validate content
                        if (TextUtils.isEmpty(fragment.contentEdit.getText().toString().trim())) {
                            fragment.showToast(R.string.toast_content_empty);
                            return;
                        }
                        // validate the photo (picked, or the chosen work's)
                        if (!fragment.hasPhoto) {
                            fragment.showToast(R.string.empty_work_content_hint2);
                            return;
                        }
                        // submit action (ActivityApplyCallback reports success and closes this)
                        if (fragment.work != null) {
                            fragment.applyWork();
                        } else {
                            fragment.submitWork();
                        }

                    }
                    break;
            }
        } catch (Exception e) {
            // Any exception from the checks or the submit goes to the fragment's handleError and
            // does not leave the click handler.
            fragment.handleError(e);
        }
    }
}
