/*
 * Finishes saving an edited thread. The result fills the editor's thread, and the updated thread
 * is broadcast at once to the detail, list and search screens. A toast then confirms it and the
 * editor goes back. No loading indicator is set here.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.R;

import app.contract.LifecycleListener;
import net.NetResult;
import view.CFragment;

class ThreadUpdateCallback implements LifecycleListener {
    ThreadUpdateCallback(ThreadCreateFgm fragment) {
        this.fragment = fragment;
    }

    final ThreadCreateFgm fragment;

    @Override
    public void onEnter() {}

    @Override
    public void onEnterWith(NetResult e) {
        try {
            // fill runs first so every broadcast carries the new values. If it throws, no screen
            // is told and the editor stays open.
            fragment.thread.fill(e.data);
            CFragment.broadcastNow(ThreadDetailFgm.class, "notify_thread_update", fragment.thread);
            CFragment.broadcastNow(ThreadListFgm.class, "notify_thread_update", fragment.thread);
            CFragment.broadcastNow(ThreadSearchFgm.class, "notify_thread_update", fragment.thread);
            fragment.showToast(fragment.getString(R.string.msg_thread_update_success));
            fragment.safeBack();
        } catch (Exception ex) {
            fragment.handleError(ex);
        }
    }

    @Override
    public void onExitWith(NetResult e) {}

    @Override
    public void onExit() {}
}
