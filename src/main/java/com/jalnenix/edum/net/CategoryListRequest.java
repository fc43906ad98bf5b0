/*
 * Fetches the homework category list: constructing this object at once runs a connection for a
 * List of CategoryListEntity, with no parameters.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.CategoryListEntity;

public class CategoryListRequest {
	public CategoryListRequest(LifecycleListener listener) {
		new BaseNetConnection<>(CategoryListEntity.class, EntityType.List, null, "/api/homework/getCategory", false, listener).execute();
	}
}
