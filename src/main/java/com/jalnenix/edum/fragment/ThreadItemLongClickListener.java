/*
 * Long-pressing a thread row opens the fragment's option dialog with a
 * MessageThreadDeleteDialogListener for this row, unless the fragment is busy.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

class ThreadItemLongClickListener implements View.OnLongClickListener {

    final ThreadItemBindListener binder; final int position;

    ThreadItemLongClickListener(ThreadItemBindListener binder, int position){
        this.binder = binder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if(!binder.fragment.isBusy()){

            binder.fragment.optionDialog.attach();
            binder.fragment.optionDialog.setOptionListener(new MessageThreadDeleteDialogListener(this));
        }
        // True consumes the long press even when busy, so no ordinary click follows it.
        return true;
    }
}
