/*
 * Fetches all provinces from /api/place/getProvinceList as a map of KeyValueEntity and sends no
 * arguments; CityList uses the same entity type and takes a province_id.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.KeyValueEntity;

public class ProvinceList {
    public ProvinceList(LifecycleListener listener) {
        new BaseNetConnection<>(KeyValueEntity.class, EntityType.Map,
                null, "/api/place/getProvinceList", false, listener).execute();
    }
}
