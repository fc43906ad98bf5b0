/*
 * Completes a successful registration. It stores the returned user as the static loginUser and
 * saves it to the local database. It keeps user_token from the result's extra, opens the teacher
 * or student info screen in Register mode, and leaves the register screen. onEnter and onExit wrap
 * the request with the loading flag.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;

import app.db.EntityStore;

import com.jalnenix.edum.entity.UserEntity;

import net.NetResult;

import org.json.JSONObject;

class RegisterLoadCallback implements LifecycleListener {

    final RegisterFgm fragment;

    RegisterLoadCallback(RegisterFgm fragment) {

        this.fragment = fragment;

    }

    @Override
    public void onEnter() {

        this.fragment.setLoading(true);

    }

    @Override
    public void onExitWith(NetResult result) {

    }

    @Override
    public void onEnterWith(NetResult result) {

        // loginUser must be set before the save and the isTeacher check below, because both read
        // it.
        UserEntity.loginUser = (UserEntity) result.data;

        // The database is opened only for this save and closed right after it.
        EntityStore.openDatabase();

        UserEntity.loginUser.getSqliteMapping().save();

        EntityStore.closeDatabase();

        // optString gives an empty string when user_token is missing. An extra that is not a
        // JSONObject fails the cast.
        UserEntity.token = ((JSONObject) result.extra).optString("user_token");

        // Only isTeacher decides between the two info screens; every other user goes to the
        // student screen.
        if (UserEntity.loginUser.isTeacher()) {

            TeacherInfoFgm teacherInfoFgm = new TeacherInfoFgm();

            teacherInfoFgm.setEntryType(TeacherInfoFgm.EntryType.Register);

            this.fragment.showFragment(teacherInfoFgm);

        } else {

            StudentInfoFgm studentInfoFgm = new StudentInfoFgm();

            studentInfoFgm.setEntryType(StudentInfoFgm.EntryType.Register);

            this.fragment.showFragment(studentInfoFgm);

        }

        // The register screen is left after the next screen has been requested.
        this.fragment.safeBack();

    }

    @Override
    public void onExit() {

        this.fragment.setLoading(false);

    }
}
