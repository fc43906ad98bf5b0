/*
 * Ends the teacher save chain. The returned user becomes the global login user, and the teacher
 * info screen is closed.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.UserEntity;

import app.contract.LifecycleListener;

import net.NetResult;

class LoginUserCallback implements LifecycleListener {

    final TeacherRegisterCallback host;

    LoginUserCallback(TeacherRegisterCallback host) {
        this.host = host;
    }

    @Override
    public void onEnter() {

    }

    @Override
    public void onEnterWith(NetResult result) {

        UserEntity.loginUser = (UserEntity) result.data;
        // host.host.host walks from TeacherRegisterCallback through TeacherSaveCallback to the
        // TeacherInfoFgm.
        host.host.host.safeBack();

    }

    @Override
    public void onExit() {

    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
