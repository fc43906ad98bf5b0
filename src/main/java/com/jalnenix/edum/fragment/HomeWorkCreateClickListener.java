/*
 * Validates the homework form when the header back icon is tapped, and calls submitWork only when
 * every check passes.
 */
package com.jalnenix.edum.fragment;

import android.text.TextUtils;
import android.view.View;

import com.jalnenix.edum.R;

class HomeWorkCreateClickListener implements View.OnClickListener {
    final HomeWorkCreateFgm fragment;

    HomeWorkCreateClickListener(HomeWorkCreateFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.header_back_icon:
                    // Checks run in the order title, description, photo, and only the first one
                    // that fails shows a toast. Because of trim, text made only of spaces counts
                    // as empty.
                    if (TextUtils.isEmpty(fragment.titleEdit.getText().toString().trim())) {
                        fragment.showToast(R.string.homework_title_empty);
                    } else if (TextUtils.isEmpty(fragment.contentEdit.getText().toString().trim())) {
                        fragment.showToast(R.string.homework_description_empty);
                    } else if (!fragment.hasPhoto) {
                        // A missing photo shows the upload hint string rather than a message of
                        // its own.
                        fragment.showToast(R.string.hint_upload_loading);
                    } else {
                        fragment.submitWork();
                    }
                    break;
            }
        } catch (Exception e) {
            fragment.handleError(e);
        }
    }
}
