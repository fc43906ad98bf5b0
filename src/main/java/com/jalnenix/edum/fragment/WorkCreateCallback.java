/*
 * Tracks a create request on the work editor. Loading is shown from onEnter until onExit clears
 * it, and a successful response triggers loadWork. Nothing happens in onExitWith.
 */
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

        // On success the work is reloaded; WorkEditCallback then updates the screens that show
        // it.
        workCreateFgm.loadWork();
    }

    @Override
    public void onExitWith(NetResult results) {

    }

    @Override
    public void onExit() {

        workCreateFgm.setLoading(false);
    }
}
