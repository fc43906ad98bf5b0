package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import obj.OnItemBindListener;
import obj.ViewHolder;

class HomeWorkListItemBinder implements OnItemBindListener {
    final HomeWorkListFgm fragment;

    HomeWorkListItemBinder(HomeWorkListFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onBindItem(int dataIndex, View view, ViewGroup parent, ViewHolder holder) {
        view.setOnClickListener(new HomeWorkListItemClickListener(this, dataIndex));
        return false;
    }
}
