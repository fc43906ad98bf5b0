/*
 * Adds a target to the favorites through /api/favorite/save, sending only its type and id. The two
 * helpers fix the type to "work" or "thread" and discard the request object, whose construction
 * alone starts the call.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;

public class FavoriteSaveRequest {
	public FavoriteSaveRequest(String targetType, String targetId, LifecycleListener listener) {
		new BaseNetConnection<>("/api/favorite/save", true, listener
				, "target_type", targetType, "target_id", targetId).execute();
	}

	public static void addWorkFavorite(String workId, LifecycleListener listener) {
		new FavoriteSaveRequest("work", workId, listener);
	}

	public static void addThreadFavorite(String threadId, LifecycleListener listener) {
		new FavoriteSaveRequest("thread", threadId, listener);
	}
}
