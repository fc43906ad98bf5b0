/*
 * Runs when delete-all is confirmed on the message thread screen. It calls the notice dialog's
 * onTap, then sends the delete request with a callback that sets up the list again.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.net.MessageDeleteAllRequest;

class MessageThreadDeleteAllClickListener implements View.OnClickListener {

    final MessageThreadListFgm fragment;

    MessageThreadDeleteAllClickListener(MessageThreadListFgm fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        try{
            // The notice dialog closes before the delete-all request is sent; any throw from
            // either goes to handleError.
            fragment.noticeDialog.onTap();
            MessageDeleteAllRequest.deleteThreadMessages(new MessageThreadDeleteAllCallback(this));
        }catch(Exception e){
            fragment.handleError(e);
        }
    }
}
