/*
 * Handles the choice made in the delete dialog opened by a long press on a thread row. Whatever
 * option arrives, the message at the captured position is passed to the fragment's deleteMessage.
 */
package com.jalnenix.edum.fragment;

import com.galrolor.baselibrary.dialog.OptionListener;
import entities.OptionEntity;

class MessageThreadDeleteDialogListener implements OptionListener {

    final ThreadItemLongClickListener longClickListener;

    MessageThreadDeleteDialogListener(ThreadItemLongClickListener longClickListener){
        this.longClickListener = longClickListener;
    }

    @Override
    public void onOptionSelected(OptionEntity entity) {
        // The message is looked up by the position captured when the row was bound, at the moment
        // the option is chosen.
        longClickListener.binder.fragment.deleteMessage(
                longClickListener.binder.fragment.messageAdapter.getItem(longClickListener.position));
    }
}
