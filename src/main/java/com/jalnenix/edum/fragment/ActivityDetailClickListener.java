/*
 * Routes taps on the activity detail page to four actions: open the apply form, reveal the header
 * in place of the action text, go to the homework list, or open the share dialog. Every branch
 * reads shared state from the owning fragment. Any exception thrown in a branch goes to the
 * fragment's handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.UserEntity;

class ActivityDetailClickListener implements View.OnClickListener {
    final ActivityDetailFgm fragment;

    ActivityDetailClickListener(ActivityDetailFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.btn_save:
                    ActivityApplyFgm applyFragment = new ActivityApplyFgm();
                    applyFragment.setActivity(fragment.activity);
                    fragment.showFragment(applyFragment);
                    break;

                case R.id.tv_action:
                    fragment.actionText.setVisibility(View.GONE);
                    fragment.headerLayout.setVisibility(View.VISIBLE);
                    break;

                case R.id.header_back_icon:
                    HomeWorkListFgm listFragment = new HomeWorkListFgm();
                    // Marking the list with ActivityDetailFgm.class makes its back icon and its
                    // row taps lead to the apply form instead of the student category or work
                    // detail page.
                    listFragment.setFragmentClass(ActivityDetailFgm.class);
                    listFragment.setActivity(fragment.activity);
                    listFragment.user = UserEntity.loginUser;
                    fragment.showFragment(listFragment);
                    break;

                case R.id.tv_share:
                    // The dialog is attached before its listener is set, and a new share listener
                    // is created on each tap.
                    fragment.shareDialog.attach();
                    fragment.shareDialog.setShareListener(new ActivityDetailShareListener(this));
                    break;
            }
        } catch (Exception e) {
            fragment.handleError(e);
        }
    }
}
