/*
 * Turns a chosen option in the delete dialog into a deleteMessage call for the long-clicked row.
 */
package com.jalnenix.edum.fragment;

import com.galrolor.baselibrary.dialog.OptionListener;
import entities.OptionEntity;

class MessageSystemDeleteDialogListener implements OptionListener{

    final MessageItemLongClickListener parent;

    MessageSystemDeleteDialogListener(MessageItemLongClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onOptionSelected(OptionEntity entity) {
        // The item is looked up by parent.position only when the option is picked.
        parent.adapter.fragment.deleteMessage(parent.adapter.fragment.messageAdapter.getItem(parent.position));
    }
}
