package com.jalnenix.edum.fragment;

import android.view.View;

class StudentItemClickListener implements View.OnClickListener {

    final StudentListItemBinder binder;
    final int position;

    StudentItemClickListener(StudentListItemBinder binder, int position) {
        this.binder = binder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            // The shared dialog gets this row's listener before each show, so the last use does
            // not carry over.
            binder.host.dialog.setOptionListener(new StudentDeleteConfirmListener(this));
            binder.host.dialog.attach();

        } catch (Exception ex) {
            binder.host.handleError(ex);
        }
    }
}
