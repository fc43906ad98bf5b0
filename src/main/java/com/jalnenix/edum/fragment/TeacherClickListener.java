/*
 * Click handler for MyTeacherListFgm rows: it records the teacher at the clicked row as
 * selectedTeacher and opens the fragment's option dialog.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.entity.UserEntity;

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
                    // The row position comes from the clicked view, so one shared listener serves
                    // every row.
                    fragment.selectedTeacher = (UserEntity) fragment.listView.getItemAtPosition(
                            fragment.listView.getPositionForView(view));
                    fragment.optionDialog.attach();
            }
        }catch(Exception e){
            fragment.handleError(e);
        }
    }
}
