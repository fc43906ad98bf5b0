package com.jalnenix.edum.fragment;

import java.util.List;

import app.contract.LifecycleListener;

import com.jalnenix.edum.net.UserUpdate;

import net.NetResult;

/**
 * First step of the save chain: after the info save succeeds, sends a UserUpdate with the given
 * list.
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
        // In Register mode, the index screen is shown and this screen is left before the update
        // request is created.
        if (host.entryType == TeacherInfoFgm.EntryType.Register) {
            host.showFragment(new IndexFgm());
            host.safeBack();
        }

        // The UserUpdate instance is not kept; the flow continues only through its callback.
        new UserUpdate(
                new TeacherRegisterCallback(this), list);
    }

    @Override
    public void onExit() {
        host.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
