/*
 * Lifecycle listener passed to the thread MessageDetail request; every method is empty, so the
 * request's progress and result change nothing on screen.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;

class ThreadOpenCallback implements LifecycleListener {

    final ThreadItemClickListener clickListener;

    ThreadOpenCallback(ThreadItemClickListener clickListener){
        this.clickListener = clickListener;
    }
    @Override
    public void onEnter() {

    }

    @Override
    public void onEnterWith(NetResult result) {

    }

    @Override
    public void onExit() {

    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
