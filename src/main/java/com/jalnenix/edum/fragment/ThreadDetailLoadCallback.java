/*
 * Loads thread details quietly, with no loading indicator. On success the result data is filled
 * into the fragment's thread and the header is redrawn. A failing fill goes to handleError.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;

class ThreadDetailLoadCallback implements LifecycleListener {
    ThreadDetailLoadCallback(ThreadDetailFgm fragment) {
        this.fragment = fragment;
    }

    final ThreadDetailFgm fragment;

    @Override
    public void onEnter() {}

    @Override
    public void onEnterWith(NetResult e) {
        try {
            fragment.thread.fill(e.data);
            fragment.refreshThreadView();
        } catch (Exception ex) {
            fragment.handleError(ex);
        }
    }

    @Override
    public void onExitWith(NetResult e) {}

    @Override
    public void onExit() {}
}
