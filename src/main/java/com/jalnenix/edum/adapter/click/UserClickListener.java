/*
 * Click handler that loads a user by id and opens the page for the user's role. onClick only
 * builds a UserDetail with a UserOpenCallback; on a successful reply the callback calls openUser
 * with the returned entity.
 */
package com.jalnenix.edum.adapter.click;

import android.view.View;

import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.fragment.StudentDetailFgm;
import com.jalnenix.edum.fragment.TeacherDetailFgm;
import com.jalnenix.edum.net.UserDetail;

/**
 * Opens a user's page on top of host: TeacherDetailFgm for a teacher, StudentDetailFgm for anyone
 * else. The user is loaded by id first; the callers have no user entity at hand and pass null.
 */
public class UserClickListener implements View.OnClickListener {
    final String userId;
    final BaseFragment host;

    /**
     * The user argument is not stored; only the id and host are kept.
     */
    public UserClickListener(UserEntity user, String userId, BaseFragment host) {
        this.userId = userId;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        try {
            new UserDetail(userId, new UserOpenCallback(this));
        } catch (Exception e) {
            host.handleError(e);
        }
    }

    /**
     * Package-private so UserOpenCallback can call it; entity.isTeacher() picks which page is
     * pushed.
     */
    void openUser(UserEntity entity) {
        if (entity.isTeacher()) {
            TeacherDetailFgm fgm = new TeacherDetailFgm();
            fgm.setTeacher(entity);
            host.showFragment(fgm);
        } else {
            StudentDetailFgm fgm = new StudentDetailFgm();
            fgm.setUser(entity);
            host.showFragment(fgm);
        }
    }
}
