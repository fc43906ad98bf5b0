/*
 * Network lifecycle callback for deleting one message from MessageSystemListFgm: it shows loading
 * on enter, drops the stored message from the list adapter when a result arrives, and clears
 * loading on exit.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.MessageEntity;

import app.contract.LifecycleListener;
import net.NetResult;

class MessageSystemDeleteCallback implements LifecycleListener {

    final MessageSystemListFgm fragment;
    final MessageEntity message;

    MessageSystemDeleteCallback(MessageSystemListFgm fragment,MessageEntity message){
        this.fragment = fragment;
        this.message =message;
    }
    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {
        // The message object captured at construction is passed, not a list position, so the
        // callback removes that entry whatever rows shift meanwhile.
        fragment.messageAdapter.removeItem(message);
        fragment.messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onExit() {
        fragment.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
