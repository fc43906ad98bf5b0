/*
 * Handles the confirm tap for deleting all work messages: it closes the fragment's notice dialog,
 * then sends the delete-all request with a MessageWorkDeleteAllCallback that reaches the fragment
 * back through this listener.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.net.MessageDeleteAllRequest;

class MessageWorkDeleteAllClickListener implements View.OnClickListener {

    final MessageWorkListFgm fragment;

    MessageWorkDeleteAllClickListener(MessageWorkListFgm fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        try{
            // The notice dialog is dismissed before the delete-all request; a throw from either
            // goes to handleError.
            fragment.noticeDialog.onTap();
            MessageDeleteAllRequest.deleteWorkMessages(new MessageWorkDeleteAllCallback(this));
        }catch(Exception e){
            fragment.handleError(e);
        }
    }
}
