/*
 * Lifecycle listener passed with the MessageDetail request made on each message tap; it keeps the
 * click listener that created it.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;

class MessageItemRequestCallback implements LifecycleListener {
    final MessageItemClickListener listener;

    MessageItemRequestCallback(MessageItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEnter() {

    }

    @Override
    public void onEnterWith(NetResult result) {

    }

    @Override
    public void onExit() {

    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
