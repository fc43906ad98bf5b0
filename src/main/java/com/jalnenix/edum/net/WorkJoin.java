/*
 * Sends a work id and an activity_id together to /api/work/join, using the connection form without
 * an entity class.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;

public class WorkJoin {
    public WorkJoin(String id, String activity_id, LifecycleListener listener) {
        new BaseNetConnection<>("/api/work/join", true, listener, new String[]{
                "id", id,
                "activity_id", activity_id
        }).execute();
    }
}
