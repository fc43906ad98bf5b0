/*
 * Runs when the delete option is picked from a thread row's long-press menu. The menu closes, and
 * a delete request is sent for the thread at the pressed position.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.net.ThreadDelete;
import com.galrolor.baselibrary.dialog.OptionListener;

import entities.OptionEntity;

class ThreadItemDeleteOptionListener implements OptionListener {
    ThreadItemDeleteOptionListener(ThreadListItemLongClickListener parent) {
        this.parent = parent;
    }

    final ThreadListItemLongClickListener parent;

    @Override
    public void onOptionSelected(OptionEntity option) {
        parent.parent.fragment.optionDialog.onTap();

        // The id is read when the option is picked, from the adapter's current item at that
        // position.
        new ThreadDelete(parent.parent.fragment.adapter.getItem(parent.position).getId(),
                new ThreadDeleteRequestCallback(this));
    }
}
