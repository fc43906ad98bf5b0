/*
 * Menu handler for the student panel. Each row id opens its own fragment through
 * host.showFragment, and most are first scoped to the login user. Ids not listed do nothing, and
 * any exception goes to handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.UserEntity;

class StudentPanelClickListener implements View.OnClickListener {

    final StudentPanelFgm host;

    StudentPanelClickListener(StudentPanelFgm host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {

                // btn_action and tv_username share one case, and both open the student's own info
                // screen with EntryType.My.
                case R.id.btn_action:
                case R.id.tv_username: {
                    StudentInfoFgm fgm = new StudentInfoFgm();
                    fgm.setEntryType(StudentInfoFgm.EntryType.My);
                    host.showFragment(fgm);
                }
                break;

                case R.id.rl_homework: {
                    // The homework category screen opens with no user or other setup.
                    host.showFragment(new StudentHomeWorkCategoryFgm());
                }
                break;

                // The work list is scoped to the login user and has setShowExtra(true) before it
                // is shown.
                case R.id.rl_work: {
                    MyWorkListFgm workFgm = new MyWorkListFgm();
                    workFgm.setUser(UserEntity.loginUser);
                    workFgm.setShowExtra(true);
                    host.showFragment(workFgm);
                }
                break;

                // Message and favorite filter screens are opened with no setup.
                case R.id.rl_message: {
                    MessageFilterFgm fgm = new MessageFilterFgm();
                    host.showFragment(fgm);
                }
                break;

                case R.id.rl_favorites: {
                    FavoriteFilterFgm fgm = new FavoriteFilterFgm();
                    host.showFragment(fgm);
                }
                break;

                // The activity list gets the login user, the same way ActivityListClickListener
                // scopes its search.
                case R.id.rl_activity: {
                    ActivityListFgm activityListFgm = new ActivityListFgm();
                    activityListFgm.setUser(UserEntity.loginUser);
                    host.showFragment(activityListFgm);
                }
                break;

                case R.id.rl_plist: {
                    WorkListFgm fgm = new WorkListFgm();
                    fgm.setUser(UserEntity.loginUser);
                    host.showFragment(fgm);
                }
                break;

                // The thread list gets StudentPanelFgm.class as its fragment class, as well as the
                // login user.
                case R.id.rl_thread: {
                    ThreadListFgm fgm = new ThreadListFgm();
                    fgm.setFragmentClass(StudentPanelFgm.class);
                    fgm.setUser(UserEntity.loginUser);
                    host.showFragment(fgm);
                }
                break;

                // The honor and published work lists are each scoped to the login user before
                // showing.
                case R.id.rl_medal: {
                    MyHonorFgm fgm = new MyHonorFgm();
                    fgm.setUser(UserEntity.loginUser);
                    host.showFragment(fgm);
                }
                break;

                // The teacher list opens without a user set on it.
                case R.id.rl_mtlist: {
                    MyTeacherListFgm fgm = new MyTeacherListFgm();
                    host.showFragment(fgm);
                }
                break;

            }

        } catch (Exception ex) {
            // Any exception while building or showing a fragment ends here, so no screen opens.
            host.handleError(ex);
        }
    }
}
