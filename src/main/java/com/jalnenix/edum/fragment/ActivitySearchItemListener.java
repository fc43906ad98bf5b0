package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import obj.UpdateHandler;
import obj.ViewHolder;

class ActivitySearchItemListener implements UpdateHandler {
    final ActivitySearchFgm fragment;

    ActivitySearchItemListener(ActivitySearchFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleBind(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        try {
            // Only the position is captured. The entity is read from adapter when the row is
            // clicked.
            convertView.setOnClickListener(new ActivitySearchItemClickListener(this, position));
        } catch (Exception ex) {
            fragment.handleError(ex);
        }
        return false;
    }
}
