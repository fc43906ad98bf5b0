package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.click.WorkClickListener;
import com.jalnenix.edum.entity.WorkEntity;

import obj.ItemViewListener;
import obj.ViewHolder;

class WorkListItemInitListener implements ItemViewListener {

    final WorkListFgm workListFgm;

    WorkListItemInitListener(WorkListFgm workListFgm) {

        this.workListFgm = workListFgm;
    }

    @Override
    public boolean onGetView(int position, View convertView, ViewGroup parentView, ViewHolder holder) {

        try {

            // Each adapter item is a pair of works. Slot 0 is always filled by the load callback.
            // Slot 1 is null for the last row of an odd count, so that cover gets no listener.
            WorkEntity[] works = (WorkEntity[]) workListFgm.adapter.getItem(position);

            holder.findView(R.id.work_cover1).setOnClickListener(new WorkClickListener(workListFgm.user, workListFgm.activity, works[0], workListFgm));

            if (works[1] != null) {

                holder.findView(R.id.work_cover2).setOnClickListener(new WorkClickListener(workListFgm.user, workListFgm.activity, works[1], workListFgm));
            }

        } catch (Exception e) {

            workListFgm.handleError(e);
        }

        return false;
    }
}
