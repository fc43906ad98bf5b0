/*
 * After the thread is deleted, notifies the thread list and thread search screens at once, passing
 * the thread, then leaves the detail screen. Loading spans onEnter to onExit.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;
import view.CFragment;

class ThreadDetailDeleteCallback implements LifecycleListener {
    ThreadDetailDeleteCallback(ThreadDetailFgm fragment) {
        this.fragment = fragment;
    }

    final ThreadDetailFgm fragment;

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult e) {
        // Both broadcasts run before safeBack.
        CFragment.broadcastNow(ThreadListFgm.class, "notify_thread_del", fragment.thread);
        CFragment.broadcastNow(ThreadSearchFgm.class, "notify_thread_del", fragment.thread);
        fragment.safeBack();
    }

    @Override
    public void onExitWith(NetResult e) {}

    @Override
    public void onExit() {
        fragment.setLoading(false);
    }
}
