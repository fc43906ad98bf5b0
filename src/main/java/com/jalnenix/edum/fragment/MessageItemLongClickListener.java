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
        if (!adapter.fragment.isLoading()) {
            adapter.fragment.optionDialog.showDialog();
            adapter.fragment.optionDialog.setListener(new MessageSystemDeleteDialogListener(this));
        }
        return true;
    }
}
