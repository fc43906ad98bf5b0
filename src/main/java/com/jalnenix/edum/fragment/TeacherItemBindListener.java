package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import obj.UpdateHandler;
import obj.ViewHolder;

class TeacherItemBindListener implements UpdateHandler {

    final MyTeacherListFgm fragment;

    TeacherItemBindListener(MyTeacherListFgm fragment){
        this.fragment =fragment;
    }

    @Override
    public boolean handleBind(int i, View view, ViewGroup viewGroup, ViewHolder itemHolder) {
        // Nothing is attached to the row, and false is returned for every position.
        return false;
    }
}
