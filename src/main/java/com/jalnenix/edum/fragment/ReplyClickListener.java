/*
 * Deletes a comment or one of its replies from BlogDetailFgm when clicked. It taps the comment
 * dialog, picks the id to delete and creates a CommentDelete whose callback is handed this
 * listener.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.entity.CommentEntity;
import com.jalnenix.edum.net.CommentDelete;

class ReplyClickListener implements View.OnClickListener {
    ReplyClickListener(BlogDetailFgm fragment, CommentEntity comment, int position){
        this.fragment = fragment;
        this.comment = comment;
        this.position = position;
    }

    final BlogDetailFgm fragment;
    final CommentEntity comment;
    final int position;

    @Override
    public void onClick(View v) {
        try {
            // onTap on the comment dialog runs before the request is created.
            fragment.commentDialog.onTap();

            // position -1 targets the comment itself, otherwise one of its replies
            String commentId = comment.getId();
            if(position > -1){
                // For example, position 2 deletes the third reply in getRcList, and the callback
                // reuses this position to remove it locally.
                commentId = comment.getRcList().get(position).getId();
            }
            // Exceptions, including an index outside the reply list, go to handleError.
            new CommentDelete(commentId, new ReplyClickCallback(this));
        } catch (Exception e) {
            fragment.handleError(e);
        }
    }
}
