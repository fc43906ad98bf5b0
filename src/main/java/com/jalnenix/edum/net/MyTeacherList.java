/*
 * Fetches a list of UserEntity items from /api/teacher/myTeacherList and sends no arguments, so
 * the request carries only the true flag and the listener.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.UserEntity;

public class MyTeacherList {

    public MyTeacherList(LifecycleListener listener) {
        new BaseNetConnection<>(UserEntity.class, EntityType.List,
                null, "/api/teacher/myTeacherList", true, listener).execute();
    }
}
