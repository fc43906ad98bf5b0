package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import obj.OnItemBindListener;
import obj.ViewHolder;

class HomeworkSearchItemBinder implements OnItemBindListener {
    final HomeworkSearchFgm fragment;

    HomeworkSearchItemBinder(HomeworkSearchFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onBindItem(int dataIndex, View view, ViewGroup parent, ViewHolder holder) {
        view.setOnClickListener(new HomeworkSearchItemClickListener(this, dataIndex));
        return false;
    }
}
