package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.UserEntity;

class MessageFilterClickListener implements View.OnClickListener {
    final MessageFilterFgm fragment;

    MessageFilterClickListener(MessageFilterFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.toThreadBtn:
                    fragment.selectTab(0);
                    break;

                case R.id.toWorkBtn:
                    fragment.selectTab(1);
                    break;

                case R.id.toSystemBtn:
                    fragment.selectTab(2);
                    break;

                case R.id.markReadBtn:
                    int selected = fragment.pager.getCurrentItem();
                    if(selected == 0) {
                        fragment.threadListFgm.refresh();
                    } else if(!UserEntity.loginUser.isStudent() && selected == 1) {
                        fragment.workListFgm.reload();
                    } else {
                        fragment.systemListFgm.reload();
                    }
                    break;
            }
        } catch (Exception e) {
            fragment.showError(e);
        }
    }
}
