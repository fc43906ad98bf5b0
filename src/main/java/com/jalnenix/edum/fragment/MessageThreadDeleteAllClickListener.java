package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.net.MessageDeleteAllRequest;

class MessageThreadRefreshClickListener implements View.OnClickListener {

    final MessageThreadListFgm fragment;

    MessageThreadRefreshClickListener(MessageThreadListFgm fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        try{
            // The notice dialog closes before the delete-all request is sent; any throw from
            // either goes to handleError.
            fragment.noticeDialog.onTap();
            MessageDeleteAllRequest.deleteThreadMessages(new MessageThreadRefreshCallback(this));
        }catch(Exception e){
            fragment.handleError(e);
        }
    }
}
