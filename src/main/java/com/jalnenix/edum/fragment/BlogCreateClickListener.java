/*
 * Treats the header back icon on the blog editor as a submit. It logs the raw title, requires a
 * non-blank title and then non-blank content, and then sends a create or an edit depending on the
 * fragment's mode.
 */
package com.jalnenix.edum.fragment;

import android.text.TextUtils;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.config.Constant;

class BlogCreateClickListener implements View.OnClickListener {

    final BlogCreateFgm fragment;

    BlogCreateClickListener(BlogCreateFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try{
            switch (v.getId()) {
                case R.id.header_back_icon:
                    fragment.logAll(new String[]{fragment.titleEdit.getText().toString()});
                    // The checks run in order, so when both fields are blank only the title toast
                    // appears. The trim makes whitespace-only text count as empty.
                    if(TextUtils.isEmpty(fragment.titleEdit.getText().toString().trim())) {
                        fragment.showToast(R.string.toast_title_empty);
                    } else if(TextUtils.isEmpty(fragment.contentEdit.getText().toString().trim())) {
                        fragment.showToast(R.string.toast_content_empty);
                    } else {
                        // Any mode other than Add, including Edit, goes to submitEdit.
                        if(fragment.mode == Constant.Mode.Add)
                            fragment.submitCreate();
                        else
                            fragment.submitEdit();
                    }
                    break;
            }
        }catch (Exception e) {
            fragment.handleError(e);
        }
    }
}
