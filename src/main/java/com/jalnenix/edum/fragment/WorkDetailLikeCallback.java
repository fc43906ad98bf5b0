package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;

/**
 * Mirrors a vote request in the user view's selection. onEnterWith selects it and onExitWith
 * clears it; the detail click listener then treats a selected view as already voted.
 */
class WorkDetailLikeCallback implements LifecycleListener {

    final WorkDetailFgm workDetailFgm;

    WorkDetailLikeCallback(WorkDetailFgm workDetailFgm) {

        this.workDetailFgm = workDetailFgm;
    }

    @Override
    public void onEnter() {


    }

    @Override
    public void onEnterWith(NetResult results) {

        workDetailFgm.userView.setSelected(true);
    }

    @Override
    public void onExitWith(NetResult results) {

        workDetailFgm.userView.setSelected(false);
    }

    @Override
    public void onExit() {

    }
}
