/*
 * Saves a comment through /api/comment/save and reads back one CommentEntity, passing "record" to
 * the connection where the list requests pass null. The helpers fix the target type to "work" or
 * "thread". saveComment sends null for both target fields, so only comment_id and content carry
 * values. The returned objects are discarded, since construction alone starts the call.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.CommentEntity;

public class CommentSaveRequest {
	public CommentSaveRequest(String targetType, String targetId, String commentId, String content, LifecycleListener listener) {
		new BaseNetConnection<>(CommentEntity.class, EntityType.Object, "record", "/api/comment/save", true, listener
				, "target_type", targetType, "target_id", targetId, "comment_id", commentId, "content", content).execute();
	}

	public static void saveWorkComment(String workId, String commentId, String content, LifecycleListener listener) {
		new CommentSaveRequest("work", workId, commentId, content, listener);
	}

	public static void saveThreadComment(String threadId, String commentId, String content, LifecycleListener listener) {
		new CommentSaveRequest("thread", threadId, commentId, content, listener);
	}

	public static void saveComment(String commentId, String content, LifecycleListener listener) {
		new CommentSaveRequest(null, null, commentId, content, listener);
	}
}
