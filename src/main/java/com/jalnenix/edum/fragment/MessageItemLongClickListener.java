/*
 * On a long press of a system message row, opens the fragment's option dialog with a delete
 * listener for that row, unless the fragment is busy.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

class MessageItemLongClickListener implements View.OnLongClickListener {
    final MessageSystemListAdapter adapter;
    final int position;

    MessageItemLongClickListener(MessageSystemListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        if (!adapter.fragment.isBusy()) {
            adapter.fragment.optionDialog.attach();
            adapter.fragment.optionDialog.setOptionListener(new MessageSystemDeleteDialogListener(this));
        }
        // Returns true even when busy, which consumes the long press so no normal click follows
        // it.
        return true;
    }
}
