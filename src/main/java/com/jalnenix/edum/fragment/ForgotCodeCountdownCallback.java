/*
 * Starts the resend countdown when the send-code request begins: it hides the keyboard, sets the
 * countdown to 60 and broadcasts "notify_code_tick" to ForgotFgm with 1000L.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;
import view.CFragment;

class ForgotCodeCountdownCallback implements LifecycleListener {

    final ForgotFgm fragment;

    ForgotCodeCountdownCallback(ForgotFgm fragment){
        this.fragment = fragment;
    }

    @Override
    public void onEnter() {
        fragment.hideKeyboard();
        // Set in onEnter, when the request starts, not when a result comes back.
        fragment.countdown = 60;
        CFragment.broadcast(ForgotFgm.class, "notify_code_tick", 1000L);
    }

    @Override
    public void onExit() {

    }

    @Override
    public void onEnterWith(NetResult result) {

    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
