/*
 * Deletes one work by id through /api/work/delete, using the connection form without an entity
 * class and the true flag.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;

public class WorkDelete {
    public WorkDelete(String id, LifecycleListener listener) {
        new BaseNetConnection<>("/api/work/delete", true, listener, new String[]{
                "id", id
        }).execute();
    }
}
