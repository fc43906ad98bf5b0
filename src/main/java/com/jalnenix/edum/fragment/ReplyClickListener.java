package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.entity.CommentEntity;
import com.jalnenix.edum.net.CommentDelete;

/**
 * Deletes a comment or one of its replies when clicked. The captured position picks which one, and
 * the callback reads it again to update the list.
 */
class ReplyClickListener implements View.OnClickListener {
    ReplyClickListener(BlogDetailFgm f, CommentEntity c, int p){
        m_res = f;
        comment = c;
        position = p;
    }

    final BlogDetailFgm m_res;
    final CommentEntity comment;
    final int position;

    @Override
    public void onClick(View v) {
        try {
            m_res.commentDialog.onTap();

            // position -1 targets the comment itself, otherwise one of its replies
            String comment_id = comment.getId();
            if(position > -1){
                comment_id = ((CommentEntity) comment.getRcList().get(position)).getId();
            }
            new CommentDelete(comment_id, new ReplyClickCallback(this));
        } catch (Exception e) {
            m_res.handleError(e);
        }
    }
}
