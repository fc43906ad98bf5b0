/*
 * Fetches one page of UserEntity items for the diggs on a target; fetchWorkDiggUsers fixes the
 * target type to "work".
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.UserEntity;

public class DiggUserListRequest {
	public DiggUserListRequest(String targetType, String targetId, int limit, int page, LifecycleListener listener) {
		// The numbers are sent as strings, so limit 10 and page 2 become "10" and "2".
		new BaseNetConnection<>(UserEntity.class, EntityType.List, null, "/api/digg/getUserList", true, listener
				, "target_type", targetType, "target_id", targetId, "limit", limit + "", "page", page + "").execute();
	}

	public static void fetchWorkDiggUsers(String workId, int limit, int page, LifecycleListener listener) {
		new DiggUserListRequest("work", workId, limit, page, listener);
	}
}
