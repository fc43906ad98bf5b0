/*
 * Reacts to the delete-all request for work messages that MessageWorkDeleteAllClickListener
 * starts. The fragment, reached through that listener, shows loading on start, rebuilds its list
 * on success and stops loading on exit.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;

class MessageWorkDeleteAllCallback implements LifecycleListener {

    /**
     * The click listener that built this callback; only its fragment field is read.
     */
    final MessageWorkDeleteAllClickListener clickListener;

    MessageWorkDeleteAllCallback(MessageWorkDeleteAllClickListener clickListener){
        this.clickListener = clickListener;
    }
    @Override
    public void onEnter() {
        clickListener.fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {
        // After delete-all succeeds the list is only rebuilt with setupListView; nothing is
        // appended.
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
