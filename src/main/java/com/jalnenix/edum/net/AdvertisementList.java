/*
 * Fetches the advertisement list from /api/position/getList as AdvertisementEntity items; the only
 * argument is the fixed code "focus_index", so callers supply just the listener.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.AdvertisementEntity;

public class AdvertisementList {
    public AdvertisementList(LifecycleListener listener) {
        new BaseNetConnection<>(AdvertisementEntity.class, EntityType.List,
                null, "/api/position/getList", false, listener, new String[]{
                "code", "focus_index"
        }).execute();
    }
}
