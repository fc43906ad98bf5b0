/*
 * Opens a search result at a fixed position. When the search was started for an activity detail
 * page the work goes to the apply form, and otherwise it goes to the work detail page viewed as
 * the logged-in user.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.entity.UserEntity;

class HomeworkSearchItemClickListener implements View.OnClickListener {
    final HomeworkSearchItemBinder binder;
    final int position;

    HomeworkSearchItemClickListener(HomeworkSearchItemBinder binder, int position) {
        this.binder = binder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            if(binder.fragment.fragmentClass == ActivityDetailFgm.class) {
                ActivityApplyFgm applyFragment = new ActivityApplyFgm();
                applyFragment.setActivity(binder.fragment.activity);
                // The position is looked up in workAdapter when the tap happens, not when the row
                // was bound.
                applyFragment.setWork(binder.fragment.workAdapter.getItem(position));
                binder.fragment.showFragment(applyFragment);
            } else {
                WorkDetailFgm detailFragment = new WorkDetailFgm();
                detailFragment.setViewer(UserEntity.loginUser);
                detailFragment.setWork(binder.fragment.workAdapter.getItem(position));
                binder.fragment.showFragment(detailFragment);
            }
        } catch (Exception e) {
            binder.fragment.handleError(e);
        }
    }
}
