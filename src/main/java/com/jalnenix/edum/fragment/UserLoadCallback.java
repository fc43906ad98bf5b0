/*
 * Callback for the user detail request started by StudentInfoLoadCallback: on success it replaces
 * the global login user with the returned entity and takes the info screen back.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.UserEntity;

import app.contract.LifecycleListener;

import net.NetResult;

class UserLoadCallback implements LifecycleListener {
    final StudentInfoLoadCallback parent;
    UserLoadCallback(StudentInfoLoadCallback parent){
        this.parent = parent;
    }
    @Override
    public void onEnter() {
    }

    @Override
    public void onEnterWith(NetResult result) {
        UserEntity.loginUser = (UserEntity)result.data;
        parent.fragment.safeBack();
    }

    @Override
    public void onExit() {
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
