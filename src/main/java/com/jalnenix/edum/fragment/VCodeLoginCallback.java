/*
 * Completes a code login with loading shown during the request. The stored login decides which
 * profile screen replaces the code screen.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import com.jalnenix.edum.entity.UserEntity;
import net.NetResult;
import org.json.JSONObject;

class VCodeLoginCallback implements LifecycleListener {

    final VCodeFgm vCodeFgm;

    VCodeLoginCallback(VCodeFgm vCodeFgm) {

        this.vCodeFgm = vCodeFgm;
    }

    @Override
    public void onEnter() {

        vCodeFgm.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult results) {

        // The returned user and token become the global login before the host closes and the
        // profile screen of the user's role opens in Register mode.
        UserEntity.loginUser = (UserEntity) results.data;
        UserEntity.token = ((JSONObject) results.extra).optString("user_token");

        // The code screen is left first, and the new profile screen is then opened through it.
        vCodeFgm.safeBack();
        // Only isTeacher is checked, so every other user type gets the student screen.
        if (UserEntity.loginUser.isTeacher()) {
            TeacherInfoFgm teacherInfoFgm = new TeacherInfoFgm();
            teacherInfoFgm.setEntryType(TeacherInfoFgm.EntryType.Register);
            vCodeFgm.showFragment(teacherInfoFgm);
            // The return keeps a teacher from also getting the student screen below.
            return;
        }
        StudentInfoFgm studentInfoFgm = new StudentInfoFgm();
        studentInfoFgm.setEntryType(StudentInfoFgm.EntryType.Register);
        vCodeFgm.showFragment(studentInfoFgm);
    }

    @Override
    public void onExitWith(NetResult results) {

    }

    @Override
    public void onExit() {

        vCodeFgm.setLoading(false);
    }
}
