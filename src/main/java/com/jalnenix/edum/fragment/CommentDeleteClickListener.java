/*
 * Deletes a comment or one of its replies when the delete option is tapped. It calls the comment
 * dialog's onTap, picks the id to delete and starts the request, sending any exception to the
 * fragment's handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.entity.CommentEntity;
import com.jalnenix.edum.net.CommentDelete;

class CommentDeleteClickListener implements View.OnClickListener {

    final WorkDetailFgm workDetailFgm;
    final CommentEntity comment;
    final int position;

    CommentDeleteClickListener(WorkDetailFgm fragment, CommentEntity entity, int position) {

        this.workDetailFgm = fragment;
        this.comment = entity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        try {

            workDetailFgm.commentDialog.onTap();

            String commentId = comment.getId();

            // A position of -1 or lower targets the comment itself. A position of 0 or above picks
            // that entry from its reply list.
            if (position > -1) {

                // An index past the end of the reply list throws, and the catch below hands that
                // to handleError.
                commentId = comment.getRcList().get(position).getId();
            }

            // The request starts in the constructor. Its callback reads this listener's comment
            // and position.
            new CommentDelete(commentId, new CommentDeleteCallback(this));

        } catch (Exception e) {

            workDetailFgm.handleError(e);
        }
    }
}
