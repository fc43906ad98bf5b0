/*
 * Deletes one thread by id through /api/thread/delete; the request has the same shape as
 * CommentDelete and WorkDelete.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;

public class ThreadDelete {
    public ThreadDelete(String id, LifecycleListener listener) {
        new BaseNetConnection<>("/api/thread/delete", true, listener, new String[]{
                "id", id
        }).execute();
    }
}
