package com.jalnenix.edum.fragment;

import app.contract.ExtendedLifecycleListener;
import net.NetResult;

/**
 * A successful request leads straight to loadThread. Loading is set in onEnter and cleared in
 * onExit.
 */
class ThreadCreateReloadCallback implements ExtendedLifecycleListener {
    ThreadCreateReloadCallback(ThreadCreateFgm fragment) {
        this.fragment = fragment;
    }

    final ThreadCreateFgm fragment;

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(net.NetResult e) {
        fragment.loadThread();
    }

    @Override
    public void onExitWith(NetResult e) {}

    @Override
    public void onExit() {
        fragment.setLoading(false);
    }
}
