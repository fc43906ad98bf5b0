package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.CommentEntity;

import app.contract.LifecycleListener;
import net.NetResult;

/**
 * Attaches the reply returned by the server to the comment it answers. That comment is captured
 * when the request is made.
 */
class CommentReplyCallback implements LifecycleListener {
    CommentReplyCallback(BlogDetailFgm m_res, CommentEntity targetComment){
        this.m_res = m_res;
        comment = targetComment;
    }

    final BlogDetailFgm m_res;
    final CommentEntity comment;

    @Override
    public void onEnter() {
        m_res.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult r) {
        m_res.addReply(comment, (CommentEntity) r.data);
    }

    @Override
    public void onExit() {
        m_res.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult r) {

    }
}
