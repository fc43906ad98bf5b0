package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import obj.ItemViewListener;
import obj.ViewHolder;

class ActivityItemInitListener implements ItemViewListener {

    final ActivityListFgm activityListFgm;

    ActivityItemInitListener(ActivityListFgm activityListFgm) {

        this.activityListFgm = activityListFgm;
    }

    @Override
    public boolean onGetView(int position, View convertView, ViewGroup parentView, ViewHolder holder) {

        try {

            // Each bind creates a new listener holding this position, so a recycled row never
            // keeps another row's position.
            convertView.setOnClickListener(new ActivityListItemClickListener(this, position));

        } catch (Exception e) {

            activityListFgm.handleError(e);
        }

        return false;
    }
}
