/*
 * Binds click handlers for a search result row that holds two works. Each cell opens its work
 * through WorkClickListener and passes the fragment's user, unlike the rating list, which passes
 * none.
 */
package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.click.WorkClickListener;
import com.jalnenix.edum.entity.WorkEntity;

import obj.UpdateHandler;
import obj.ViewHolder;

class WorkSearchItemListener implements UpdateHandler {
    final WorkSearchFgm fragment;

    WorkSearchItemListener(WorkSearchFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleBind(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        try {
            WorkEntity[] items = fragment.adapter.getItem(position);
            holder.getView(R.id.mpic_workpointlist_item_0).setOnClickListener(new WorkClickListener(fragment.user, null, items[0], fragment));
            // A null second slot, from an odd-sized page, leaves that cell's listener unset here.
            // Errors go to handleError.
            WorkEntity item1 = items[1];
            if (item1 != null)
                holder.getView(R.id.mpic_workpointlist_item_1).setOnClickListener(new WorkClickListener(fragment.user, null, items[1], fragment));
        }catch (Exception ex){
            fragment.handleError(ex);
        }
        return false;
    }
}
