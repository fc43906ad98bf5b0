/*
 * Callback of a work delete from WorkDetailFgm. Loading shows from start to exit; a success
 * informs the list screens and closes the detail screen, and a failure leaves the screen open.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;
import view.CFragment;

class WorkDetailDeleteCallback implements LifecycleListener {

    final WorkDetailFgm workDetailFgm;

    WorkDetailDeleteCallback(WorkDetailFgm workDetailFgm) {

        this.workDetailFgm = workDetailFgm;
    }

    @Override
    public void onEnter() {

        workDetailFgm.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult results) {

        // The homework list and the search screen both receive the deleted work before this detail
        // screen goes back.
        CFragment.broadcastNow(HomeWorkListFgm.class, "notify_work_del", workDetailFgm.work);
        CFragment.broadcastNow(HomeworkSearchFgm.class, "notify_work_del", workDetailFgm.work);

        workDetailFgm.safeBack();
    }

    @Override
    public void onExitWith(NetResult results) {

    }

    @Override
    public void onExit() {

        workDetailFgm.setLoading(false);
    }
}
