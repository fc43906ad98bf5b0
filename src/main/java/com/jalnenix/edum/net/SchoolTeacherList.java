/*
 * Fetches the teachers of one school from /api/teacher/schoolTeacherList as UserEntity items, with
 * the false flag.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.UserEntity;

public class SchoolTeacherList {

    /**
     * The search text travels under the name "keyword", while the other search requests here use
     * "q".
     */
    public SchoolTeacherList(String school_id, String keyword, LifecycleListener listener) {
        new BaseNetConnection<>(UserEntity.class, EntityType.List,
                null, "/api/teacher/schoolTeacherList", false, listener, new String[]{
                "school_id", school_id,
                "keyword", keyword
        }).execute();
    }
}
