package com.jalnenix.edum.fragment;

import java.util.List;

import app.contract.LifecycleListener;

import net.NetResult;

/**
 * First step of the save chain: after the info save succeeds, hands the reply to
 * TeacherRegisterCallback.
 */
class TeacherSaveCallback implements LifecycleListener {

    final TeacherInfoFgm host;
    final List list;

    TeacherSaveCallback(TeacherInfoFgm host, List list) {
        this.host = host;
        this.list = list;
    }

    @Override
    public void onEnter() {
        host.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {
        // The info is saved once; the next step opens the index screen (Register mode) and
        // reloads the user.
        new TeacherRegisterCallback(this).onEnterWith(result);
    }

    @Override
    public void onExit() {
        host.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
