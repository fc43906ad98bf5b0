/*
 * Follows one message delete request: loading shows while it runs, and on success the captured
 * message is taken out of the fragment's adapter and the list is redrawn.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.MessageEntity;

import app.contract.LifecycleListener;
import net.NetResult;

class MessageWorkDeleteCallback implements LifecycleListener {

    final MessageWorkListFgm fragment;
    /**
     * The entity whose delete this callback follows; removeItem is given this same object.
     */
    final MessageEntity message;

    MessageWorkDeleteCallback(MessageWorkListFgm fragment,MessageEntity message){
        this.fragment = fragment;
        this.message =message;
    }
    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {
        // The row is removed only on success, by the entity captured when the delete began, not by
        // its position.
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
