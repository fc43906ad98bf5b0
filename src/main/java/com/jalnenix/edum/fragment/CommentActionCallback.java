/*
 * Handles the network result of deleting a comment or a reply. Loading is shown in onEnter and
 * hidden in onExit. On success, the item named by the parent listener's comment and position is
 * removed from the detail fragment; a failure result changes nothing here.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;

class CommentActionCallback implements LifecycleListener {
    CommentActionCallback(CommentActionClickListener parent) {
        this.parent = parent;
    }

    final CommentActionClickListener parent;

    @Override
    public void onEnter() {
        parent.fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult e) {
        // -1 takes the comment itself off the list. Any other position removes that reply from the
        // comment.
        if (parent.position == -1) {
            parent.fragment.removeComment(parent.comment);
        } else {
            parent.fragment.removeReply(parent.comment, parent.position);
        }
    }

    @Override
    public void onExitWith(NetResult e) {}

    @Override
    public void onExit() {
        parent.fragment.setLoading(false);
    }
}
