/*
 * Tracks the delete of one thread message. Loading shows while the request runs, and on success
 * the captured message is removed from the adapter and the list is redrawn.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.MessageEntity;

import app.contract.LifecycleListener;
import net.NetResult;

class MessageThreadDeleteCallback implements LifecycleListener {

    final MessageThreadListFgm fragment;
    final MessageEntity message;

    MessageThreadDeleteCallback(MessageThreadListFgm fragment,MessageEntity message){
        this.fragment = fragment;
        this.message =message;
    }
    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {
        // The row is dropped only on success, using the entity captured when the delete started
        // rather than its position.
        fragment.messageAdapter.removeItem(message);
        // Without this call the list would keep showing the removed row.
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
