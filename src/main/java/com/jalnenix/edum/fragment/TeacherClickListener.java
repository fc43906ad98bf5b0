package com.jalnenix.edum.fragment;

import android.view.View;

class TeacherClickListener implements View.OnClickListener {

    final MyTeacherListFgm fragment;

    TeacherClickListener(MyTeacherListFgm fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try{
            // Every view id reaches the empty default, so a click does nothing.
            switch (view.getId()){
                default:
            }
        }catch(Exception e){
            fragment.handleError(e);
        }
    }
}
