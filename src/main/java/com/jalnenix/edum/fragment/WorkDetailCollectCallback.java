package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;

class WorkDetailCollectCallback implements LifecycleListener {

    final WorkDetailFgm workDetailFgm;

    WorkDetailCollectCallback(WorkDetailFgm workDetailFgm) {

        this.workDetailFgm = workDetailFgm;
    }

    @Override
    public void onEnter() {

        workDetailFgm.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult results) {

        // Marking the reply button selected makes the detail click listener ignore later clicks on
        // it. loadWork runs afterwards.
        workDetailFgm.replyButton.setSelected(true);

        workDetailFgm.loadWork();
    }

    @Override
    public void onExitWith(NetResult results) {

    }

    @Override
    public void onExit() {

        workDetailFgm.setLoading(false);
    }
}
