/*
 * Click handler for one work item: it opens a work detail screen for the stored WorkEntity through
 * the owner callback's fragment.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.entity.WorkEntity;

class WorkClickListener implements View.OnClickListener {
    final ActivityDetailWorksLoadCallback owner;
    WorkEntity work;

    public WorkClickListener(ActivityDetailWorksLoadCallback owner, WorkEntity work){
        this.owner = owner;
        this.work = work;
    }

    @Override
    public void onClick(View view) {
        WorkDetailFgm fragment = new WorkDetailFgm();
        fragment.setWork(work);
        owner.fragment.showFragment(fragment);
    }
}
