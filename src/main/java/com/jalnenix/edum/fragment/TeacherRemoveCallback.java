/*
 * Serves as the callback of the UserUpdate sent by TeacherRemoveListener; loading is turned on at
 * start and, on failure, turned off again by onExitWith.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;

/**
 * Handles the save of the remaining teachers: success loads the list again, whose own callback
 * then ends the loading state.
 */
class TeacherRemoveCallback implements LifecycleListener {

    final MyTeacherListFgm fragment;

    TeacherRemoveCallback(MyTeacherListFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {
        fragment.loadData(true);
    }

    @Override
    public void onExit() {

    }

    @Override
    public void onExitWith(NetResult result) {
        // Only the failure path turns loading off here, since on success the reload takes that
        // over.
        fragment.setLoading(false);
    }
}
