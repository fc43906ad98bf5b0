/*
 * Requests one page of comments on a target, either a work or a thread, as a List of
 * CommentEntity. Each construction starts its own request, and the two static helpers only fix the
 * target type.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.CommentEntity;

public class CommentListRequest {
	public CommentListRequest(String targetType, String targetId, int limit, int page, LifecycleListener listener) {
		// Trailing arguments alternate parameter name and value, and limit and page go out as
		// decimal strings, so limit 20 and page 1 become "20" and "1".
		new BaseNetConnection<>(CommentEntity.class, EntityType.List, null, "/api/comment/getList", true, listener
				, "target_type", targetType, "target_id", targetId, "limit", limit + "", "page", page + "").execute();
	}

	public static void fetchWorkComments(String workId, int limit, int page, LifecycleListener listener) {
		new CommentListRequest("work", workId, limit, page, listener);
	}

	public static void fetchThreadComments(String threadId, int limit, int page, LifecycleListener listener) {
		new CommentListRequest("thread", threadId, limit, page, listener);
	}
}
