/*
 * Handles deleting a thread from the thread list after a long press. On success, the row at the
 * pressed position is removed from the list adapter.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;

class ThreadDeleteRequestCallback implements LifecycleListener {
    ThreadDeleteRequestCallback(ThreadItemDeleteOptionListener parent) {
        this.parent = parent;
    }

    final ThreadItemDeleteOptionListener parent;

    @Override
    public void onEnter() {
        // The chain goes through the option listener and the long-click listener to the thread
        // list fragment.
        parent.parent.parent.fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(net.NetResult e) {
        parent.parent.parent.fragment.adapter.removeItem(parent.parent.position);
        // Rows after the removed one shift down by one position, so the list is told its data is
        // invalid.
        parent.parent.parent.fragment.adapter.notifyDataSetInvalidated();
    }

    @Override
    public void onExitWith(NetResult e) {}

    @Override
    public void onExit() {
        parent.parent.parent.fragment.setLoading(false);
    }
}
