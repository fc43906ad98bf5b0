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
                case R.id.actionBtn:
                    if (TextUtils.isEmpty(fragment.titleInput.getText().toString().trim())) {
                        fragment.showMessage(R.string.homework_title_empty);
                    } else if (TextUtils.isEmpty(fragment.contentInput.getText().toString().trim())) {
                        fragment.showMessage(R.string.homework_description_empty);
                    } else if (!fragment.ready) {
                        fragment.showMessage(R.string.hint_upload_loading);
                    } else {
                        fragment.submitWork();
                    }
                    break;
            }
        } catch (Exception e) {
            fragment.showError(e);
        }
    }
}
