/*
 * Mirrors a reply-button request in the button's state without touching loading. onEnterWith
 * selects it and onExitWith clears it; WorkDetailClickListener ignores taps on a selected reply
 * button.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;

class WorkDetailFollowCallback implements LifecycleListener {

    final WorkDetailFgm workDetailFgm;

    WorkDetailFollowCallback(WorkDetailFgm workDetailFgm) {

        this.workDetailFgm = workDetailFgm;
    }

    @Override
    public void onEnter() {


    }

    @Override
    public void onEnterWith(NetResult results) {

        workDetailFgm.replyButton.setSelected(true);
    }

    @Override
    public void onExitWith(NetResult results) {

        workDetailFgm.replyButton.setSelected(false);
    }

    @Override
    public void onExit() {

    }
}
