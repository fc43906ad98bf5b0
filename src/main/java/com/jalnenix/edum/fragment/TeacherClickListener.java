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
            // Every view id reaches the default: a tapped row shows the remove dialog.
            switch (view.getId()){
                default:
                    fragment.optionDialog.attach();
            }
        }catch(Exception e){
            fragment.handleError(e);
        }
    }
}
