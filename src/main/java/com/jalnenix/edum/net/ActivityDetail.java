/*
 * Fetches one activity by id from /api/activity/getOne as a single ActivityEntity, passing
 * "record" and the true flag to the shared connection.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.ActivityEntity;

public class ActivityDetail {
    public ActivityDetail(String id, LifecycleListener listener) {
        new BaseNetConnection<>(ActivityEntity.class, EntityType.Object,
                "record", "/api/activity/getOne", true, listener, new String[]{
                "id", id
        }).execute();
    }
}
