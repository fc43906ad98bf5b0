package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;

class ActivityDetailClickListener implements View.OnClickListener {
    final ActivityDetailFgm fragment;

    ActivityDetailClickListener(ActivityDetailFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.applyBtn:
                    ActivityApplyFgm applyFragment = new ActivityApplyFgm();
                    applyFragment.setActivity(fragment.detailActivity);
                    fragment.openFragment(applyFragment);
                    break;

                case R.id.actionCloseBtn:
                    fragment.actionText.setVisibility(View.GONE);
                    fragment.headerLayout.setVisibility(View.VISIBLE);
                    break;

                case R.id.workBtn:
                    WorkListFgm listFragment = new WorkListFgm();
                    listFragment.setSourceType(ActivityDetailFgm.class);
                    listFragment.setActivity(fragment.detailActivity);
                    fragment.startFragment(listFragment);
                    break;

                case R.id.actionBtn:
                    fragment.shareDialog.showDialog();
                    fragment.shareDialog.setShareListener(new ActivityDetailShareListener(this));
                    break;
            }
        } catch (Exception e) {
            fragment.showError(e);
        }
    }
}
