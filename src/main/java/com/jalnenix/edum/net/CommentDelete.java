/*
 * Deletes one comment by id through /api/comment/delete, using the connection form that takes no
 * entity class.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;

public class CommentDelete {
    public CommentDelete(String id, LifecycleListener listener) {
        new BaseNetConnection<>("/api/comment/delete", true, listener, new String[]{
                "id", id
        }).execute();
    }
}
