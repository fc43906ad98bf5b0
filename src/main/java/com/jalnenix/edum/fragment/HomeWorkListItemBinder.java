/*
 * Binds each homework list row by giving it a new click listener that holds the row's data index,
 * so a tap opens the matching work.
 */
package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import obj.UpdateHandler;
import obj.ViewHolder;

class HomeWorkListItemBinder implements UpdateHandler {
    final HomeWorkListFgm fragment;

    HomeWorkListItemBinder(HomeWorkListFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleBind(int dataIndex, View view, ViewGroup parent, ViewHolder holder) {
        view.setOnClickListener(new HomeWorkListItemClickListener(this, dataIndex));
        return false;
    }
}
