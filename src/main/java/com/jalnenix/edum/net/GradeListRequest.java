/*
 * Fetches the grade list as KeyValueEntity items with no parameters; construction alone starts the
 * request.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.KeyValueEntity;

public class GradeListRequest {
	public GradeListRequest(LifecycleListener listener) {
		new BaseNetConnection<>(KeyValueEntity.class, EntityType.List, null, "/api/grade/getList", false, listener).execute();
	}
}
