package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;

class WorkDetailRefreshCallback implements LifecycleListener {

    final WorkDetailFgm workDetailFgm;

    WorkDetailRefreshCallback(WorkDetailFgm workDetailFgm) {

        this.workDetailFgm = workDetailFgm;
    }

    @Override
    public void onEnter() {

    }

    @Override
    public void onEnterWith(NetResult results) {

        try {

            // The response is merged into the existing work object. If that throws,
            // switchState is skipped and the error is handled. No loading state is set.
            workDetailFgm.work.fill(results.data);

            workDetailFgm.switchState();

        } catch (Exception e) {

            workDetailFgm.handleError(e);
        }
    }

    @Override
    public void onExitWith(NetResult results) {


    }

    @Override
    public void onExit() {


    }
}
