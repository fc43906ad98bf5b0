/*
 * Handles the result of posting a new comment on a thread. The returned comment is put first in
 * the list, the thread's comment total goes up by one, and the header view is redrawn. Loading
 * spans onEnter to onExit.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.CommentEntity;

import app.contract.LifecycleListener;
import net.NetResult;

class ThreadCommentAddCallback implements LifecycleListener {
    ThreadCommentAddCallback(ThreadDetailFgm fragment) {
        this.fragment = fragment;
    }

    final ThreadDetailFgm fragment;

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(net.NetResult e) {
        fragment.addItemAt(0, (CommentEntity)e.data);
        fragment.thread.comments_total++;
        fragment.refreshThreadView();
    }

    @Override
    public void onExitWith(NetResult e) {}

    @Override
    public void onExit() {
        fragment.setLoading(false);
    }
}
