/*
 * Completes a favorite toggle on the thread detail. On success the thread's favorite flag is
 * flipped locally and the view is redrawn. The favorite thread list is then told of the add or the
 * removal, with the thread, and a toast confirms it.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.R;

import app.contract.LifecycleListener;
import net.NetResult;
import view.CFragment;

class ThreadFavoriteCallback implements LifecycleListener {
    ThreadFavoriteCallback(ThreadDetailFgm fragment) {
        this.fragment = fragment;
    }

    final ThreadDetailFgm fragment;

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(net.NetResult e) {
        fragment.thread.setFavorite(!fragment.thread.isFavorite());
        fragment.refreshThreadView();

        // The flag is read after the flip, so a thread that was not a favorite now takes the add
        // path.
        if (fragment.thread.isFavorite()) {
            CFragment.broadcastNow(FavoriteThreadListFgm.class, "notify_favorite_add", fragment.thread);
            fragment.showToast(R.string.msg_favorite_add);
        } else {
            CFragment.broadcastNow(FavoriteThreadListFgm.class, "notify_favorite_del", fragment.thread);
            fragment.showToast(R.string.msg_favorite_del);
        }
    }

    @Override
    public void onExitWith(NetResult e) {}

    @Override
    public void onExit() {
        fragment.setLoading(false);
    }
}
