/*
 * Drives the certification submit request: a loading indicator shows while it runs, and on success
 * the logged-in teacher's status is set in memory, the target fragment is notified and the screen
 * is closed.
 */
package com.jalnenix.edum.fragment;

import app.contract.ExtendedLifecycleListener;
import com.jalnenix.edum.entity.UserEntity;
import net.NetResult;

class CertificationSubmitCallback implements ExtendedLifecycleListener {

    final CertificationFgm fragment;

    CertificationSubmitCallback(CertificationFgm fragment){
        this.fragment = fragment;
    }

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onExit() {
        fragment.setLoading(false);
    }

    @Override
    public void onEnterWith(NetResult result) {
        // Writes status "3" on the cached logged-in teacher; nothing here stores it anywhere else.
        UserEntity.loginUser.getTeacher().status = "3";
        fragment.notifyTarget(null);
        fragment.safeBack();
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
