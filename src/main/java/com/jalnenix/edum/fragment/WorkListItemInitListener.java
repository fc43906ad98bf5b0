/*
 * Wires clicks for a work list row holding up to two works, one per picture slot. Each opens its
 * work with the list's user and activity, and errors go to handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.click.WorkClickListener;
import com.jalnenix.edum.entity.WorkEntity;

import obj.UpdateHandler;
import obj.ViewHolder;

class WorkListItemInitListener implements UpdateHandler {

    final WorkListFgm workListFgm;

    WorkListItemInitListener(WorkListFgm workListFgm) {

        this.workListFgm = workListFgm;
    }

    @Override
    public boolean handleBind(int position, View convertView, ViewGroup parentView, ViewHolder holder) {

        try {

            // Each item is the two-slot array built by WorkListLoadCallback.
            WorkEntity[] works = workListFgm.adapter.getItem(position);

            holder.getView(R.id.mpic_workpointlist_item_0).setOnClickListener(new WorkClickListener(workListFgm.user, workListFgm.activity, works[0], workListFgm));

            // The second slot is null for an unpaired last work, e.g. with 5 works the last row
            // has one. Only the first picture then gets a listener.
            if (works[1] != null) {

                holder.getView(R.id.mpic_workpointlist_item_1).setOnClickListener(new WorkClickListener(workListFgm.user, workListFgm.activity, works[1], workListFgm));
            }

        } catch (Exception e) {

            workListFgm.handleError(e);
        }

        return false;
    }
}
