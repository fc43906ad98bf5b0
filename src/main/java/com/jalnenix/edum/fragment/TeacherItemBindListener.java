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
        // A tap on the row offers to remove the teacher; false lets the row show the user.
        view.setOnClickListener(fragment.clickListener);
        return false;
    }
}
