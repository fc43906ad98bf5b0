/*
 * Finishes a successful work creation. The home work list is told a work was added, a success
 * toast is shown and the editor closes. Loading covers the request.
 */
package com.jalnenix.edum.fragment;

import app.contract.ExtendedLifecycleListener;
import com.jalnenix.edum.R;
import net.NetResult;
import view.CFragment;

class WorkCreateSaveCallback implements ExtendedLifecycleListener {

    final WorkCreateFgm workCreateFgm;

    WorkCreateSaveCallback(WorkCreateFgm workCreateFgm) {

        this.workCreateFgm = workCreateFgm;
    }

    @Override
    public void onEnter() {

        workCreateFgm.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult results) {

        // This event carries only its name, unlike the edit path, which sends the work itself.
        CFragment.broadcastByName(HomeWorkListFgm.class, "notify_work_add");

        workCreateFgm.showToast(workCreateFgm.getString(R.string.send_success));

        workCreateFgm.safeBack();
    }

    @Override
    public void onExitWith(NetResult results) {

    }

    @Override
    public void onExit() {

        workCreateFgm.setLoading(false);
    }
}
