package com.jalnenix.edum.fragment;

import app.contract.ExtendedLifecycleListener;
import net.NetResult;

class WorkCreateCallback implements ExtendedLifecycleListener {

    final WorkCreateFgm workCreateFgm;

    WorkCreateCallback(WorkCreateFgm workCreateFgm) {

        this.workCreateFgm = workCreateFgm;
    }

    @Override
    public void onEnter() {

        workCreateFgm.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult results) {

        // On success this only opens the option dialog. Nothing is broadcast and the screen stays
        // open.
        workCreateFgm.showOptionDialog();
    }

    @Override
    public void onExitWith(NetResult results) {

    }

    @Override
    public void onExit() {

        workCreateFgm.setLoading(false);
    }
}
