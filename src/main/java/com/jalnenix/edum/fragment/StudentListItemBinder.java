package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import obj.ItemBinder;
import obj.ItemHolder;

class StudentListItemBinder implements ItemBinder {

    final StudentListFgm host;

    StudentListItemBinder(StudentListFgm host) {
        this.host = host;
    }

    @Override
    public boolean bind(final int position, View view, ViewGroup viewGroup, ItemHolder itemHolder) {
        // Each bind sets a new listener, so a click always reports the position from the latest
        // bind.
        view.setOnClickListener(new StudentItemClickListener(this,position));
        return false;
    }

}
