/*
 * Handles the result of replying to a comment in BlogDetailFgm. The target comment fixed at
 * construction receives the reply in r.data through addReply, with loading on in onEnter and off
 * in onExit.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.CommentEntity;

import app.contract.LifecycleListener;
import net.NetResult;

class CommentReplyCallback implements LifecycleListener {
    CommentReplyCallback(BlogDetailFgm fragment, CommentEntity targetComment){
        this.fragment = fragment;
        comment = targetComment;
    }

    final BlogDetailFgm fragment;
    final CommentEntity comment;

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult r) {
        fragment.addReply(comment, (CommentEntity) r.data);
    }

    @Override
    public void onExit() {
        fragment.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult r) {

    }
}
