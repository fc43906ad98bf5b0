/*
 * Handles the lifecycle of an activity apply request for ActivityApplyFgm. onEnter and onExit
 * switch the fragment's loading state on and off, and a successful result is announced, confirmed
 * with a toast and followed by leaving the screen.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.R;

import view.CFragment;

import app.contract.ExtendedLifecycleListener;
import net.NetResult;

class ActivityApplyCallback implements ExtendedLifecycleListener {

    ActivityApplyCallback(ActivityApplyFgm fragment) {
        this.fragment = fragment;
    }

    final ActivityApplyFgm fragment;

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult r) {
        // ActivityDetailFgm is notified by class name with the "notify_apply_success" key. This
        // and the toast both run before safeBack leaves the fragment.
        CFragment.broadcastByName(ActivityDetailFgm.class, "notify_apply_success");
        fragment.showToast(fragment.getString(R.string.gen_success));
        fragment.safeBack();
    }

    @Override
    public void onExit() {
        fragment.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult r) {

    }
}
