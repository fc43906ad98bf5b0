/*
 * Handles the result of replying to a comment. The returned entity is added as a reply under the
 * comment this callback was built with. Loading is shown from onEnter until onExit.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.CommentEntity;

import app.contract.LifecycleListener;
import net.NetResult;

class ThreadCommentEditCallback implements LifecycleListener {
    ThreadCommentEditCallback(ThreadDetailFgm fragment, CommentEntity comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    final ThreadDetailFgm fragment;
    final CommentEntity comment;

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(net.NetResult e) {
        // The cast expects the result data to be a CommentEntity; anything else throws
        // ClassCastException.
        fragment.addReply(comment, (CommentEntity)e.data);
    }

    @Override
    public void onExitWith(NetResult e) {}

    @Override
    public void onExit() {
        fragment.setLoading(false);
    }
}
