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
            // The shared dialog is reset before each show so state from the last use does not
            // carry over.
            binder.host.dialog.reset();
            binder.host.dialog.show(new StudentDeleteConfirmListener(this));

        } catch (Exception ex) {
            binder.host.handleError(ex);
        }
    }
}
