/*
 * Wires each bound row of the activity list to open on click. The listener gets the row's
 * position. Any exception thrown while wiring goes to the fragment's handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import obj.UpdateHandler;
import obj.ViewHolder;

class ActivityItemInitListener implements UpdateHandler {

    final ActivityListFgm activityListFgm;

    ActivityItemInitListener(ActivityListFgm activityListFgm) {

        this.activityListFgm = activityListFgm;
    }

    @Override
    public boolean handleBind(int position, View convertView, ViewGroup parentView, ViewHolder holder) {

        try {

            // A fresh listener is set on every bind, so a reused row view keeps the position from
            // its latest bind.
            convertView.setOnClickListener(new ActivityListItemClickListener(this, position));

        } catch (Exception e) {

            activityListFgm.handleError(e);
        }

        return false;
    }
}
