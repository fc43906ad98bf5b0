/*
 * Every item must be a CommentEntity, since bindView casts it. The reply layouts come from the
 * fragment's commentLayouts map and are moved into whichever row currently shows their comment.
 */
package com.jalnenix.edum.fragment.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.CommentEntity;

import obj.UserListAdapterBase;
import obj.ViewHolder;

/**
 * The comment list of a BaseInputFgm: each row shows its CommentEntity and the comment's reply
 * rows (BaseInputFgm.commentLayouts); a tap answers the comment, a long tap on one's own comment
 * or reply asks the fragment's onCommentAction. The fragment's bindView then adds its own part.
 */
class InputListAdapter<T> extends UserListAdapterBase<T> {
    final BaseInputFgm<T> fragment;

    InputListAdapter(BaseInputFgm<T> fragment, Context context, int itemLayoutResourceId) {
        super(context, itemLayoutResourceId);
        this.fragment = fragment;
    }

    @Override
    public void bindView(int position, View view, ViewGroup parent, ViewHolder holder) {
        T item = getItem(position);
        CommentEntity comment = (CommentEntity) item;
        comment.getViewMapping().apply(holder.getViewMap(CommentEntity.class));
        ViewGroup replies = (ViewGroup) holder.getView(R.id.comment_replies);
        // Cleared first because a recycled row view may still hold another comment's reply layout.
        replies.removeAllViews();
        LinearLayout layout = fragment.commentLayouts.get(item);
        if (layout != null) {
            // A View can have only one parent, so the layout is detached from its previous row
            // before addView, which would otherwise throw IllegalStateException.
            if (layout.getParent() != null) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
            replies.addView(layout);
            for (int i = 0; i < layout.getChildCount(); i++) {
                // Child i is paired with getRcList().get(i), so the layout's children must be in
                // the same order as the replies; index i names the reply, while -1 below marks the
                // comment itself.
                layout.getChildAt(i).setOnLongClickListener(new CommentLongClickListener(fragment, comment,
                        comment.getRcList().get(i).getUser_id(), i));
            }
        }
        view.setOnClickListener(new BaseInputClickListener(fragment, position));
        view.setOnLongClickListener(new CommentLongClickListener(fragment, comment, comment.getUser_id(), -1));
        fragment.bindView(position, view, parent, holder);
    }
}
