/*
 * Opens an activity's detail screen when a list row is clicked. The row position captured at bind
 * time is looked up in the list fragment's adapter only at click time, and any failure goes to
 * that fragment's handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.entity.ActivityEntity;

class ActivityListItemClickListener implements View.OnClickListener {
    final ActivityItemInitListener owner;
    final int position;

    ActivityListItemClickListener(ActivityItemInitListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            ActivityDetailFgm activityDetailFgm = new ActivityDetailFgm();
            ActivityEntity activityEntity = owner.activityListFgm.adapter.getItem(position);
            activityDetailFgm.setActivity(activityEntity);
            owner.activityListFgm.showFragment(activityDetailFgm);
        }catch (Exception ex){
            owner.activityListFgm.handleError(ex);
        }
    }
}
