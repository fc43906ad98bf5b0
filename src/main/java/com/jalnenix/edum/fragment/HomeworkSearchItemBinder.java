/*
 * Binds each search result row by attaching a new click listener that holds the row's data index,
 * so tapping the row opens the matching work from workAdapter.
 */
package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import obj.UpdateHandler;
import obj.ViewHolder;

class HomeworkSearchItemBinder implements UpdateHandler {
    final HomeworkSearchFgm fragment;

    HomeworkSearchItemBinder(HomeworkSearchFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleBind(int dataIndex, View view, ViewGroup parent, ViewHolder holder) {
        view.setOnClickListener(new HomeworkSearchItemClickListener(this, dataIndex));
        return false;
    }
}
