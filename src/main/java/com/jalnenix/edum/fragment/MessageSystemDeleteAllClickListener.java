/*
 * Runs when delete-all is confirmed on the system message screen. It calls the notice dialog's
 * onTap, then sends the delete request with a callback that sets up the list again.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.net.MessageDeleteAllRequest;

class MessageSystemDeleteAllClickListener implements View.OnClickListener {

    final MessageSystemListFgm fragment;

    MessageSystemDeleteAllClickListener(MessageSystemListFgm fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        try{
            // The notice dialog is dismissed before the delete-all request starts; a throw from
            // either goes to handleError.
            fragment.noticeDialog.onTap();
            MessageDeleteAllRequest.deleteSystemMessages(new MessageSystemDeleteAllCallback(this));
        }catch(Exception e){
            fragment.handleError(e);
        }
    }
}
