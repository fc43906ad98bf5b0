/*
 * Looks up the districts of one city, asking the connection for EntityType.Map of KeyValueEntity
 * rather than a List, with city_id as the only parameter.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.KeyValueEntity;

public class DistrictListRequest {
	public DistrictListRequest(String cityId, LifecycleListener listener) {
		new BaseNetConnection<>(KeyValueEntity.class, EntityType.Map, null, "/api/place/getDistrictList", false, listener
				, "city_id", cityId).execute();
	}
}
