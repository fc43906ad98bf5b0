/*
 * Fetches one user by id from /api/user/getOne as a single UserEntity; unlike the other detail
 * requests, it passes the false flag.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.UserEntity;

public class UserDetail {
    public UserDetail(String id, LifecycleListener listener) {
        new BaseNetConnection<>(UserEntity.class, EntityType.Object,
                "record", "/api/user/getOne", false, listener, new String[]{
                "id", id
        }).execute();
    }
}
