/*
 * Tracks an avatar upload for the teacher info screen. It sets the loading flag on enter, clears
 * it on exit, and in onEnterWith shows the uploaded image in avatarView.
 */
package com.jalnenix.edum.fragment;

import app.contract.ExtendedLifecycleListener;

import net.NetResult;

class TeacherUploadCallback implements ExtendedLifecycleListener {

    final TeacherInfoFgm host;
    final String value;

    TeacherUploadCallback(TeacherInfoFgm host, String value) {
        this.host = host;
        this.value = value;
    }

    @Override
    public void onEnter() {
        host.setLoading(true);

    }

    @Override
    public void onEnterWith(NetResult result) {
        // The image is loaded from the local path given at construction, not from any data in
        // result.
        host.avatarView.loadFile(value);
    }

    @Override
    public void onExit() {
        // The loading flag is cleared here; onExitWith does nothing.
        host.setLoading(false);

    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
