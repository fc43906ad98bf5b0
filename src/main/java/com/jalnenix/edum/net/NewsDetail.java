/*
 * Fetches one news entry by id from /api/post/getOne as a single NewsEntity; the path uses "post"
 * while the entity class is NewsEntity.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.NewsEntity;

public class NewsDetail {
    public NewsDetail(String id, LifecycleListener listener) {
        new BaseNetConnection<>(NewsEntity.class, EntityType.Object,
                "record", "/api/post/getOne", true, listener, new String[]{
                "id", id
        }).execute();
    }
}
