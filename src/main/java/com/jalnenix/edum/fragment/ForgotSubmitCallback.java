/*
 * Lifecycle of a request whose success leads straight into the fragment's resetPassword; as it
 * starts, the keyboard is hidden and loading is shown.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;

class ForgotSubmitCallback implements LifecycleListener {

    final ForgotFgm fragment;

    ForgotSubmitCallback(ForgotFgm fragment){
        this.fragment = fragment;
    }

    @Override
    public void onEnter() {
        fragment.hideKeyboard();
        fragment.setLoading(true);
    }

    @Override
    public void onExit() {
        fragment.setLoading(false);
    }

    @Override
    public void onEnterWith(NetResult result) {
        fragment.resetPassword();
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
