/*
 * List adapter for scanned works. Each row is filled by the work's own view mapping and gets a
 * click listener bound to that work. The header has nothing to bind.
 */
package com.jalnenix.edum.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.entity.WorkEntity;

import obj.UserListAdapterBase;
import obj.ViewHolder;

class WorkScanListAdapter extends UserListAdapterBase<WorkEntity> {
    final WorkScanListFgm fragment;

    WorkScanListAdapter(WorkScanListFgm fragment, Context context, int resource) {
        super(context, resource);
        this.fragment = fragment;
    }

    @Override
    public void bindHeader(View convertView, ViewGroup parent, ViewHolder holder) {
        // nothing to bind
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        try {
            // Reads the row through fragment.adapter rather than this. The fragment's adapter
            // field must therefore refer to this adapter for the rows to match.
            WorkEntity workEntity = fragment.adapter.getItem(position);
            workEntity.getViewMapping().bind(convertView);
            convertView.setOnClickListener(new WorkScanItemClickListener(this, workEntity));
        }catch (Exception ex){
            fragment.handleError(ex);
        }
    }
}
