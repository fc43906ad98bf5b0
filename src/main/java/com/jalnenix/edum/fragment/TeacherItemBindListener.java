package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import obj.ItemBinder;
import obj.ItemHolder;

class TeacherItemBindListener implements ItemBinder {

    final MyTeacherListFgm fragment;

    TeacherItemBindListener(MyTeacherListFgm fragment){
        this.fragment =fragment;
    }

    @Override
    public boolean bindView(int i, View view, ViewGroup viewGroup, ItemHolder itemHolder) {
        // Nothing is attached to the row, and false is returned for every position.
        return false;
    }
}
