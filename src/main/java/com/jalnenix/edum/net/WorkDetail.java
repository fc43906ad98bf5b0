/*
 * Fetches one work by id from /api/work/getOne as a single WorkEntity, the same entity type that
 * WatermarkList requests as a list.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.WorkEntity;

public class WorkDetail {
    public WorkDetail(String id, LifecycleListener listener) {
        new BaseNetConnection<>(WorkEntity.class, EntityType.Object,
                "record", "/api/work/getOne", true, listener, new String[]{
                "id", id
        }).execute();
    }
}
