/*
 * Click handler that builds a ThreadDetailFgm with the source screen class and the thread, adds
 * the logged-in user only for the thread's author, and pushes it on host; exceptions go to
 * host.handleError.
 */
package com.jalnenix.edum.adapter.click;

import android.view.View;

import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.ThreadEntity;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.fragment.ThreadDetailFgm;

/**
 * Opens the thread's detail screen on top of host; the detail screen learns which screen class it
 * was opened from, and the viewer when the thread is the viewer's own.
 */
public class ThreadClickListener implements View.OnClickListener {
    final Class<?> fragmentClass;
    final ThreadEntity thread;
    final BaseFragment host;

    public ThreadClickListener(Class<?> fragmentClass, ThreadEntity thread, BaseFragment host) {
        this.fragmentClass = fragmentClass;
        this.thread = thread;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        try {
            ThreadDetailFgm fgm = new ThreadDetailFgm();
            fgm.setFragmentClass(fragmentClass);
            fgm.setThread(thread);
            // the owner's controls (edit, delete) show on one's own thread
            if (thread.getUser() != null && UserEntity.loginUser != null
                    && UserEntity.loginUser.getId().equals(thread.getUser().getId())) {
                // Set only when both users exist and their ids match; a thread by someone else, or
                // a viewer who is not logged in, leaves the detail screen with no user.
                fgm.setUser(UserEntity.loginUser);
            }
            host.showFragment(fgm);
        } catch (Exception e) {
            host.handleError(e);
        }
    }
}
