/*
 * Fetches the cities of one province from /api/place/getCityList as a map of KeyValueEntity.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.KeyValueEntity;

public class CityList {
    public CityList(String province_id, LifecycleListener listener) {
        // The trailing comma in the array initializer is legal Java, so the array still holds
        // exactly two strings.
        new BaseNetConnection<>(KeyValueEntity.class, EntityType.Map,
                null, "/api/place/getCityList", false, listener, new String[]{
                "province_id", province_id,
        }).execute();
    }
}
