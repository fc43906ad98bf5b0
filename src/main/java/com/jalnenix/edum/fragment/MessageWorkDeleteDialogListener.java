/*
 * Runs when the delete option is picked in the long-click dialog of a work message: it reads the
 * long-click listener's binder fragment and position, and asks that fragment to delete the
 * matching message.
 */
package com.jalnenix.edum.fragment;

import com.galrolor.baselibrary.dialog.OptionListener;
import entities.OptionEntity;

class MessageWorkDeleteDialogListener implements OptionListener {

    final WorkItemLongClickListener longClickListener;

    MessageWorkDeleteDialogListener(WorkItemLongClickListener longClickListener){
        this.longClickListener = longClickListener;
    }

    @Override
    public void onOptionSelected(OptionEntity entity) {
        // The message is looked up by the position captured at bind time, when the delete option
        // is chosen.
        longClickListener.binder.fragment.deleteMessage(
                longClickListener.binder.fragment.messageAdapter.getItem(longClickListener.position));
    }
}
