/*
 * Binds each favorite work row: it attaches new click and long-click listeners for that position
 * and sets the row's check view from the selection map.
 */
package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.R;

import obj.UpdateHandler;
import obj.ViewHolder;

class FavoriteWorkItemBinder implements UpdateHandler {

    final FavoriteWorkListFgm fragment;

    FavoriteWorkItemBinder(FavoriteWorkListFgm fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean handleBind(int position, View view, ViewGroup viewGroup, ViewHolder holder) {
        view.setOnClickListener(new FavoriteWorkItemClickListener(this, position));
        view.setOnLongClickListener(new FavoriteWorkItemLongClickListener(this));
        // The check view copies the filter screen's option text visibility, so checkboxes show
        // only while selection mode is on.
        holder.getView(R.id.favorite_item_checkview).setVisibility(fragment.filterFgm.getOptionText().getVisibility());
        // Checked when this row's work id is a key in the fragment's works map.
        holder.getView(R.id.favorite_item_checkview).setSelected(fragment.works.containsKey(fragment.adapter.getItem(position).getId()));
        return false;
    }
}
