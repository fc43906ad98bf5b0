package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import obj.ItemBinder;
import obj.ItemHolder;

class ThreadItemBindListener implements ItemBinder {

    final MessageThreadListFgm fragment;

    ThreadItemBindListener(MessageThreadListFgm fragment){
        this.fragment =fragment;
    }

    @Override
    public boolean bindView(int i, View view, ViewGroup viewGroup, ItemHolder itemHolder) {
        // New listeners are made on every bind so they hold the position this view shows now, not
        // a recycled one.
        view.setOnClickListener(new ThreadItemClickListener(this, i));
        view.setOnLongClickListener(new ThreadItemLongClickListener(this,i));
        return false;
    }
}
