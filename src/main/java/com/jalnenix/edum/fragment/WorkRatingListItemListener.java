/*
 * Binds click handlers for a rating list row that holds two works side by side. Each cell opens
 * its work through WorkClickListener with no user given, and errors go to handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.click.WorkClickListener;
import com.jalnenix.edum.entity.WorkEntity;

import obj.UpdateHandler;
import obj.ViewHolder;

class WorkRatingListItemListener implements UpdateHandler {
    final WorkRatingListFgm fragment;

    WorkRatingListItemListener(WorkRatingListFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleBind(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        try {
            WorkEntity[] items = fragment.adapter.getItem(position);
            holder.getView(R.id.mpic_workpointlist_item_0).setOnClickListener(new WorkClickListener(null, null, items[0], fragment));
            // The second slot is null when a page had an odd count, so that cell gets no new
            // listener.
            WorkEntity item1 = items[1];
            if (item1 != null)
                holder.getView(R.id.mpic_workpointlist_item_1).setOnClickListener(new WorkClickListener(null, null, items[1], fragment));
        }catch (Exception ex){
            fragment.handleError(ex);
        }
        return false;
    }
}
