/*
 * Sends one student_id to /api/teacher/unbind through the connection form without an entity class,
 * with the true flag.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;

public class TeacherUnbind {

    public TeacherUnbind(String student_id, LifecycleListener listener) {
        new BaseNetConnection<>("/api/teacher/unbind", true, listener, new String[]{
                "student_id", student_id
        }).execute();
    }
}
