package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import obj.ItemBinder;
import obj.ItemHolder;

class WorkItemBindListener implements ItemBinder {

    final MessageWorkListFgm fragment;

    WorkItemBindListener(MessageWorkListFgm fragment){
        this.fragment =fragment;
    }

    @Override
    public boolean bindView(int i, View view, ViewGroup viewGroup, ItemHolder itemHolder) {
        // Listeners are recreated on each bind so a recycled view carries the position it shows
        // now.
        view.setOnClickListener(new WorkItemClickListener(this, i));
        view.setOnLongClickListener(new WorkItemLongClickListener(this,i));
        return false;
    }
}
