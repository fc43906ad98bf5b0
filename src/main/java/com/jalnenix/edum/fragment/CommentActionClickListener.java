/*
 * Sends a delete request when the confirm button of the detail fragment's dialog is tapped, for
 * either a comment or one of its replies. The result goes to CommentActionCallback, which reads
 * this listener's fields.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.entity.CommentEntity;
import com.jalnenix.edum.net.CommentDelete;

class CommentActionClickListener implements View.OnClickListener {
    CommentActionClickListener(ThreadDetailFgm fragment, CommentEntity comment, int position) {
        this.fragment = fragment;
        this.comment = comment;
        this.position = position;
    }

    final ThreadDetailFgm fragment;
    final CommentEntity comment;
    final int position;

    @Override
    public void onClick(View button) {
        try {
            fragment.dialog.onTap();

            String commentId = comment.getId();
            // Position -1 targets the comment itself; position 2, for example, deletes the third
            // entry of getRcList. A position past the list end throws, and handleError gets the
            // exception.
            String targetId = position > -1 ? comment.getRcList().get(position).getId() : commentId;

            new CommentDelete(targetId, new CommentActionCallback(this));
        } catch (Exception ex) {
            fragment.handleError(ex);
        }
    }
}
