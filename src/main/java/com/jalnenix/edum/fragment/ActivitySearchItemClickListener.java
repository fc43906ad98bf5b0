package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.entity.ActivityEntity;

class ActivitySearchItemClickListener implements View.OnClickListener {
    final ActivitySearchItemListener owner;
    final int position;

    ActivitySearchItemClickListener(ActivitySearchItemListener activitySearchItemListener, int position) {
        this.owner = activitySearchItemListener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            ActivityDetailFgm activityDetailFgm = new ActivityDetailFgm();
            // Resolved from adapter only at click time, so it reflects the current list. Any
            // lookup failure ends in handleError.
            ActivityEntity activityEntity = owner.fragment.adapter.getItem(position);
            activityDetailFgm.setActivity(activityEntity);
            owner.fragment.showFragment(activityDetailFgm);
        } catch (Exception ex) {
            owner.fragment.handleError(ex);
        }
    }
}
