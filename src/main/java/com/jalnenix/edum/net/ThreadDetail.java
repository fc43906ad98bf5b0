/*
 * Fetches one thread from /api/thread/getOne, typed by the entity class the caller picks;
 * getThread and getBlog hit the same path and differ only in that class.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.BlogEntity;
import com.jalnenix.edum.entity.ThreadEntity;

public class ThreadDetail {
    /**
     * The raw Class parameter makes the generic connection unchecked, hence the suppression; any
     * class is accepted at compile time, not only the two entity types used below.
     */
    @SuppressWarnings("unchecked")
    public ThreadDetail(Class entityClass, String id, LifecycleListener listener) {
        new BaseNetConnection<>(entityClass, EntityType.Object,
                "record", "/api/thread/getOne", true, listener, new String[]{
                "id", id
        }).execute();
    }

    public static void getThread(String id, LifecycleListener listener) {
        new ThreadDetail(ThreadEntity.class, id, listener);
    }

    public static void getBlog(String id, LifecycleListener listener) {
        new ThreadDetail(BlogEntity.class, id, listener);
    }
}
