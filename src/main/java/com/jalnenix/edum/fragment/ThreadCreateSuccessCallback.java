/*
 * On a successful thread creation, notifies ThreadListFgm by name that a thread was added, shows a
 * success toast and leaves the editor. Loading spans onEnter to onExit.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.R;

import app.contract.ExtendedLifecycleListener;
import net.NetResult;
import view.CFragment;

class ThreadCreateSuccessCallback implements ExtendedLifecycleListener {
    ThreadCreateSuccessCallback(ThreadCreateFgm fragment) {
        this.fragment = fragment;
    }

    final ThreadCreateFgm fragment;

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(net.NetResult e) {
        // This broadcast carries only the message name and no thread object.
        CFragment.broadcastByName(ThreadListFgm.class, "notify_thread_add");
        fragment.showToast(fragment.getString(R.string.msg_thread_add_success));
        fragment.safeBack();
    }

    @Override
    public void onExitWith(NetResult e) {}

    @Override
    public void onExit() {
        fragment.setLoading(false);
    }
}
