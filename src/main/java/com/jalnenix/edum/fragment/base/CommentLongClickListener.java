/*
 * Handles a long press on a comment. Only when the stored userId equals the logged-in user's id
 * does it pass the comment and its position to the fragment.
 */
package com.jalnenix.edum.fragment.base;

import android.view.View;

import com.jalnenix.edum.entity.CommentEntity;
import com.jalnenix.edum.entity.UserEntity;

class CommentLongClickListener implements View.OnLongClickListener {
	final BaseInputFgm fragment;
	CommentEntity entity;
	int position;
	String userId;

	public CommentLongClickListener(BaseInputFgm fragment, CommentEntity entity, String userId, int position) {
		this.fragment = fragment;
		this.entity = entity;
		this.position = position;
		this.userId = userId;
	}

	@Override
	public boolean onLongClick(View v) {
		if (userId.equals(UserEntity.loginUser.getId())) {
			fragment.onCommentAction(entity, position);
			return true;
		}
		// Returning false when the ids differ leaves the long press unconsumed, so other handling
		// of the view can still run.
		return false;
	}
}
