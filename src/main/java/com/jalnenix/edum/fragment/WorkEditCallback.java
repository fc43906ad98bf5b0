/*
 * Applies a successful edit. The returned data is merged into the editor's work, and three list
 * and detail screens are notified. Then a toast confirms and the editor closes.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import com.jalnenix.edum.R;
import net.NetResult;
import view.CFragment;

class WorkEditCallback implements LifecycleListener {

    final WorkCreateFgm workCreateFgm;

    WorkEditCallback(WorkCreateFgm workCreateFgm) {

        this.workCreateFgm = workCreateFgm;
    }

    @Override
    public void onEnter() {

        workCreateFgm.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult results) {

        try {

            // The work is filled in place before broadcasting, so each receiver gets the updated
            // object. If fill throws, no broadcast, toast or close happens and handleError runs.
            workCreateFgm.work.fill(results.data);

            // Each broadcast passes the work itself as its payload.
            CFragment.broadcastNow(WorkDetailFgm.class, "notify_work_update", workCreateFgm.work);
            CFragment.broadcastNow(HomeWorkListFgm.class, "notify_work_update", workCreateFgm.work);
            CFragment.broadcastNow(HomeworkSearchFgm.class, "notify_work_update", workCreateFgm.work);

            workCreateFgm.showToast(workCreateFgm.getString(R.string.edit_success));

            workCreateFgm.safeBack();

        } catch (Exception e) {

            workCreateFgm.handleError(e);
        }
    }

    @Override
    public void onExitWith(NetResult results) {

    }

    @Override
    public void onExit() {

        workCreateFgm.setLoading(false);
    }
}
