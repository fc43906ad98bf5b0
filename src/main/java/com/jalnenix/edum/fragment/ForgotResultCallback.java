/*
 * Lifecycle of the password reset request: loading shows while it runs, and on success the screen
 * is left through safeBack.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;

class ForgotResultCallback implements LifecycleListener {

    final ForgotFgm fragment;

    ForgotResultCallback(ForgotFgm fragment){
        this.fragment = fragment;
    }

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onExit() {
        fragment.setLoading(false);
    }

    @Override
    public void onEnterWith(NetResult result) {
        fragment.safeBack();
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
