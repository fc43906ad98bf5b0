/*
 * Fetches a list of UserEntity students from /api/teacher/getStudentList with the true flag and no
 * request arguments; it shares UserEntity with MyTeacherList.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.UserEntity;

public class StudentList {

    public StudentList(LifecycleListener listener) {
        new BaseNetConnection<>(UserEntity.class, EntityType.List,
                null, "/api/teacher/getStudentList", true, listener).execute();
    }
}
