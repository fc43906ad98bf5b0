/*
 * Opens a teacher's blog list or thread list from the teacher detail screen. Each is scoped to
 * host.teacher and given TeacherDetailFgm.class.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;

class TeacherDetailClickListener implements View.OnClickListener {

    final TeacherDetailFgm host;

    TeacherDetailClickListener(TeacherDetailFgm host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.rl_blog: {
                    BlogListFgm fgm = new BlogListFgm();
                    fgm.setFragmentClass(TeacherDetailFgm.class);
                    // The teacher shown on the detail screen, not the login user, scopes the list.
                    fgm.setUser(host.teacher);
                    host.showFragment(fgm);
                }
                break;

                case R.id.rl_thread: {
                    ThreadListFgm fgm = new ThreadListFgm();
                    fgm.setFragmentClass(TeacherDetailFgm.class);
                    fgm.setUser(host.teacher);
                    host.showFragment(fgm);
                }
                break;
            }

        } catch (Exception ex) {
            // Any exception from creating or showing a fragment goes to the host, and nothing
            // opens.
            host.handleError(ex);
        }
    }
}
