/*
 * Tracks the delete-all request for system messages. Loading shows while it runs, and on success
 * the fragment's list is set up again, reached through the click listener that started the
 * request.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;

class MessageSystemDeleteAllCallback implements LifecycleListener {

    /**
     * Held only to reach the fragment through its fragment field.
     */
    final MessageSystemDeleteAllClickListener clickListener;

    MessageSystemDeleteAllCallback(MessageSystemDeleteAllClickListener clickListener){
        this.clickListener = clickListener;
    }
    @Override
    public void onEnter() {
        clickListener.fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {
        // After delete-all succeeds the list is only rebuilt through setupListView; no page is
        // appended here.
        clickListener.fragment.setupListView();
    }

    @Override
    public void onExit() {
        clickListener.fragment.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
