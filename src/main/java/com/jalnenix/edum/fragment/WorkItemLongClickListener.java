/*
 * Long-pressing a work message row opens the fragment's option dialog with a
 * MessageWorkDeleteDialogListener for this row, unless the fragment is busy.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

class WorkItemLongClickListener implements View.OnLongClickListener {

    final WorkItemBindListener binder; final int position;

    WorkItemLongClickListener(WorkItemBindListener binder, int position){
        this.binder = binder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if(!binder.fragment.isBusy()){

            binder.fragment.optionDialog.attach();
            binder.fragment.optionDialog.setOptionListener(new MessageWorkDeleteDialogListener(this));
        }
        // True consumes the long press even when busy.
        return true;
    }
}
