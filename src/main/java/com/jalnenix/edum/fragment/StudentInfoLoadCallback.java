/*
 * Callback for a student info request: loading shows while it runs. On success a registering user
 * is sent on to the index screen, and in either case a user detail request for the logged-in id is
 * started and handled by UserLoadCallback.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.net.UserDetail;

import app.contract.LifecycleListener;

import net.NetResult;

class StudentInfoLoadCallback implements LifecycleListener {
    final StudentInfoFgm fragment;
    StudentInfoLoadCallback(StudentInfoFgm fragment){
        this.fragment = fragment;
    }
    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {
        if(fragment.entryType == StudentInfoFgm.EntryType.Register){
            fragment.showFragment(new IndexFgm());
            fragment.safeBack();
        }
        new UserDetail(UserEntity.loginUser.id,new UserLoadCallback(this));
    }

    @Override
    public void onExit() {
        fragment.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
