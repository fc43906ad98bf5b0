/*
 * Follows the upload of a student's avatar. On success the avatar view on StudentInfoFgm loads the
 * url given at creation, and when the request ends the fragment's loading state is cleared.
 */
package com.jalnenix.edum.fragment;

import app.contract.ExtendedLifecycleListener;

import net.NetResult;

class StudentAvatarUploadCallback implements ExtendedLifecycleListener {
    final StudentInfoFgm fragment;
    final String url;
    StudentAvatarUploadCallback(StudentInfoFgm fragment,String url){
        this.fragment = fragment;
        this.url = url;
    }
    @Override
    public void onEnter() {

    }

    @Override
    public void onEnterWith(NetResult result) {
        // The avatar url is loaded only after the request succeeds.
        fragment.avatarView.loadFile(url);
    }

    @Override
    public void onExit() {
        // Loading is cleared here, although onEnter never sets it.
        fragment.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
