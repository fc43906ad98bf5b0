/*
 * Bridges the UserDetail reply to UserClickListener, turning host's loading state on and off
 * around the request.
 */
package com.jalnenix.edum.adapter.click;

import com.jalnenix.edum.entity.UserEntity;

import app.contract.LifecycleListener;
import net.NetResult;

/**
 * Opens the page of the user that UserDetail returned.
 */
class UserOpenCallback implements LifecycleListener {
    final UserClickListener listener;

    UserOpenCallback(UserClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEnter() {
        // Paired with onExit, which LifecycleListener runs last after success or failure alike, so
        // the loading state is cleared either way.
        listener.host.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {
        try {
            // A reply whose data is not a UserEntity throws ClassCastException here, which goes to
            // handleError.
            listener.openUser((UserEntity) result.data);
        } catch (Exception e) {
            listener.host.handleError(e);
        }
    }

    @Override
    public void onExit() {
        listener.host.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult result) {
        // The request has shown why it failed; the page stays as it is.
    }
}
