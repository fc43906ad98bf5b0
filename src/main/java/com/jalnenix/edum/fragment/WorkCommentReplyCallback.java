/*
 * Serves as the callback of a reply request made on WorkDetailFgm; the fragment shows loading from
 * start to exit, and a failed reply adds nothing.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import com.jalnenix.edum.entity.CommentEntity;
import net.NetResult;

/**
 * Holds the comment being replied to. On success, the server's new comment is attached to it as a
 * reply.
 */
class WorkCommentReplyCallback implements LifecycleListener {

    final WorkDetailFgm workDetailFgm;
    final CommentEntity comment;

    WorkCommentReplyCallback(WorkDetailFgm workDetailFgm, CommentEntity comment) {

        this.workDetailFgm = workDetailFgm;
        this.comment = comment;
    }

    @Override
    public void onEnter() {

        workDetailFgm.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult results) {

        // results.data must be a CommentEntity or the cast throws; addReply receives the parent
        // comment first, then the reply.
        CommentEntity newComment = (CommentEntity) results.data;

        workDetailFgm.addReply(comment, newComment);
    }

    @Override
    public void onExitWith(NetResult results) {

    }

    @Override
    public void onExit() {

        workDetailFgm.setLoading(false);
    }
}
