/*
 * Wraps the code request. Start hides the keyboard and shows loading, success goes on to
 * submitRegister, and loading is cleared at the end.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;

class VCodeRequestCallback implements LifecycleListener {

    final VCodeFgm vCodeFgm;

    VCodeRequestCallback(VCodeFgm vCodeFgm) {

        this.vCodeFgm = vCodeFgm;
    }

    @Override
    public void onEnter() {

        vCodeFgm.hideKeyboard();
        vCodeFgm.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult results) {

        // In this class registration is submitted only from this success callback.
        vCodeFgm.submitRegister();
    }

    @Override
    public void onExitWith(NetResult results) {

    }

    @Override
    public void onExit() {

        vCodeFgm.setLoading(false);
    }
}
