/*
 * Reaches TeacherInfoFgm through host.host to set and clear its loading flag. It then starts the
 * user detail request whose reply LoginUserCallback handles.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.UserEntity;

import com.jalnenix.edum.net.UserDetail;

import app.contract.LifecycleListener;

import net.NetResult;

/**
 * Second step of the save chain: after the save succeeds, fetches the login user's details.
 */
class TeacherRegisterCallback implements LifecycleListener {

    final TeacherSaveCallback host;

    TeacherRegisterCallback(TeacherSaveCallback host) {
        this.host = host;
    }

    @Override
    public void onEnter() {
        host.host.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {

        // Only the Register entry opens IndexFgm and closes the info screen here. In every mode,
        // the detail request below still starts.
        if (host.host.entryType == TeacherInfoFgm.EntryType.Register) {
            host.host.showFragment(new IndexFgm());
            host.host.safeBack();
        }

        // The UserDetail object is not stored. Its reply reaches LoginUserCallback, which holds
        // this callback to get back to the info screen.
        new UserDetail(
                UserEntity.loginUser.id, new LoginUserCallback(this));

    }

    @Override
    public void onExit() {
        host.host.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
