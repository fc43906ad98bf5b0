/*
 * Shows loading for the whole delete request. On success it removes either a whole comment or one
 * reply from the work detail screen.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;

/**
 * Finishes a delete started by CommentDeleteClickListener, using that listener's comment and
 * position to update the list.
 */
class CommentDeleteCallback implements LifecycleListener {

    final CommentDeleteClickListener parent;

    CommentDeleteCallback(CommentDeleteClickListener parent) {

        this.parent = parent;
    }

    @Override
    public void onEnter() {

        parent.workDetailFgm.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult results) {

        // -1 means the comment itself was deleted; any other value is passed with the comment to
        // removeReply, e.g. position 2 goes to removeReply(comment, 2).
        if (parent.position == -1) {

            parent.workDetailFgm.removeComment(parent.comment);

        } else {

            parent.workDetailFgm.removeReply(parent.comment, parent.position);
        }
    }

    @Override
    public void onExitWith(NetResult results) {


    }

    @Override
    public void onExit() {

        parent.workDetailFgm.setLoading(false);
    }
}
