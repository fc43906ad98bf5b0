/*
 * Fetches one page of favorites of a single target type. The class passed in decides what each
 * list item is parsed into, so the helpers pair WorkEntity with "work" and ThreadEntity with
 * "thread".
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.ThreadEntity;
import com.jalnenix.edum.entity.WorkEntity;

public class FavoriteListRequest {
	public FavoriteListRequest(Class<?> clazz, String targetType, int limit, int page, LifecycleListener listener) {
		// Limit and page are turned into strings, such as "20" and "1".
		new BaseNetConnection<>(clazz, EntityType.List, null, "/api/favorite/getList", true, listener
				, "target_type", targetType, "limit", limit + "", "page", page + "").execute();
	}

	public static void fetchWorkFavorites(int limit, int page, LifecycleListener listener) {
		new FavoriteListRequest(WorkEntity.class, "work", limit, page, listener);
	}

	public static void fetchThreadFavorites(int limit, int page, LifecycleListener listener) {
		new FavoriteListRequest(ThreadEntity.class, "thread", limit, page, listener);
	}
}
