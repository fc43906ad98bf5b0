/*
 * Routes taps on the teacher panel to the screen for each section. Each tap builds a new fragment
 * and opens it through showFragment. Ids not listed do nothing, and any exception goes to
 * handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.UserEntity;

class TeacherPanelClickListener implements View.OnClickListener {

    TeacherPanelClickListener(TeacherPanelFgm fragment) {
        this.fragment = fragment;
    }

    final TeacherPanelFgm fragment;

    @Override
    public void onClick(View button) {
        try {
            switch (button.getId()) {
                // The row and its button both open the profile, marked as entered from the panel.
                case R.id.layout_profile:    // 基本资料
                case R.id.button_profile:    // 基本资料
                    TeacherInfoFgm infoFgm = new TeacherInfoFgm();
                    infoFgm.setEntryType(TeacherInfoFgm.EntryType.Panel);
                    fragment.showFragment(infoFgm);
                    break;
                case R.id.layout_messages:   // 推送消息
                    // The message and student screens need no setup before they open.
                    MessageFilterFgm msgFgm = new MessageFilterFgm();
                    fragment.showFragment(msgFgm);
                    break;
                // The activities row opens the favorites filter screen.
                case R.id.layout_activities:
                    FavoriteFilterFgm actFgm = new FavoriteFilterFgm();
                    fragment.showFragment(actFgm);
                    break;
                case R.id.layout_students:   // 学生列表
                    StudentListFgm stuFgm = new StudentListFgm();
                    fragment.showFragment(stuFgm);
                    break;
                case R.id.layout_home_works: // 作业目录
                    // The homework catalogue fragment is created inline with no setup.
                    fragment.showFragment(new TeacherHomeWorkCategoryFgm());
                    break;
                case R.id.layout_works:    // 作业收集
                    WorkListFgm worksFgm = new WorkListFgm();
                    // Works, threads and blogs are opened for the logged-in user held in
                    // UserEntity.loginUser, so the teacher sees their own entries.
                    worksFgm.setUser(UserEntity.loginUser);
                    fragment.showFragment(worksFgm);
                    break;
                case R.id.layout_threads:  // 讨论园地
                    ThreadListFgm threadsFgm = new ThreadListFgm();
                    // Threads and blogs also get TeacherPanelFgm as their fragment class. The
                    // thread list reads its fragmentClass when it opens search and when it binds
                    // row taps.
                    threadsFgm.setFragmentClass(TeacherPanelFgm.class);
                    threadsFgm.setUser(UserEntity.loginUser);
                    fragment.showFragment(threadsFgm);
                    break;
                case R.id.layout_blogs:    // 心得分享
                    BlogListFgm blogsFgm = new BlogListFgm();
                    blogsFgm.setFragmentClass(TeacherPanelFgm.class);
                    blogsFgm.setUser(UserEntity.loginUser);
                    fragment.showFragment(blogsFgm);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            fragment.handleError(ex);
        }
    }
}
