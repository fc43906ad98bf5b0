/*
 * Validates and submits the thread editor. The tapped header icon checks that the title and the
 * content are not blank. It then creates a new thread in add mode, or saves changes in any other
 * mode.
 */
package com.jalnenix.edum.fragment;

import android.text.TextUtils;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.config.Constant.Mode;

class ThreadCreateClickListener implements View.OnClickListener {

    ThreadCreateClickListener(ThreadCreateFgm fragment) {
        this.fragment = fragment;
    }

    final ThreadCreateFgm fragment;

    @Override
    public void onClick(View button) {
        try {
            switch (button.getId()) {
                case R.id.header_back_icon:
                    fragment.logAll(new String[]{fragment.titleEdit.getText().toString()});
                    // Blank means empty after trimming, so a title of only spaces shows the title
                    // error. The title is checked first, so with both fields blank only the title
                    // toast appears and nothing is submitted.
                    if (TextUtils.isEmpty(fragment.titleEdit.getText().toString().trim())) {
                        fragment.showToast(R.string.err_thread_title);
                        return;
                    }
                    if (TextUtils.isEmpty(fragment.contentEdit.getText().toString().trim())) {
                        fragment.showToast(R.string.err_thread_content);
                        return;
                    }

                    // Only Mode.Add creates; every other mode, including Edit, goes to submitEdit.
                    if (fragment.mode == Mode.Add)
                        fragment.submitCreate();
                    else
                        fragment.submitEdit();
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            fragment.handleError(ex);
        }
    }
}
