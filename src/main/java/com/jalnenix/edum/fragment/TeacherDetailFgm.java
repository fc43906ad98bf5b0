/*
 * Shows one teacher's profile. The caller passes the teacher with setTeacher before creation.
 * onCreate finds the rows and posts "notify_create", whose handling binds the teacher's fields to
 * the views and requests the teacher's blog list. updateStatus requests the teacher's threads by
 * category. Both requests pass the teacher's id and report to callbacks that hold this fragment.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.net.ThreadList;

import entities.NotifyUpdateEntity;

import view.CLinearLayout;

public class TeacherDetailFgm extends BaseFragment {

    CLinearLayout contentLayout;
    CLinearLayout footerLayout;
    UserEntity teacher;

    private View.OnClickListener clickListener = new TeacherDetailClickListener(this);

    private void initViews() {
        setTitle(getString(R.string.teacher_detail));

        findView(R.id.rl_blog).setOnClickListener(clickListener);
        findView(R.id.rl_thread).setOnClickListener(clickListener);

        this.contentLayout = findView(R.id.teacher_detail_layout);
        this.footerLayout = findView(R.id.teacher_status_layout);
    }

    /**
     * teacher must be set by now; a null teacher throws here and the exception goes to handleError
     * in onUpdate.
     */
    private void bindTeacher() {
        teacher.getViewMapping().bind(this.getRootView());
        loadCourses();
    }

    private void loadCourses() {
        // The views are bound before this request, so the profile shows while the blog list loads.
        ThreadList.blogList(null, teacher.getId(), null, 4, 1, new TeacherBlogLoadCallback(this));
    }

    final void updateStatus() {
        ThreadList.threadListByCategory(null, teacher.getId(), null, 6,
                1, new TeacherThreadLoadCallback(this));
    }

    public void setTeacher(UserEntity teacherEntity) {
        this.teacher = teacherEntity;
    }

    @Override
    protected void onUpdate(final NotifyUpdateEntity updateEntity) {
        try {
            super.onUpdate(updateEntity);
            switch (updateEntity.getNotifyTag()) {
                case "notify_create":
                    bindTeacher();
                    break;
            }
        } catch (Exception ex) {
            this.handleError(ex);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        setLayoutRes(R.layout.fgm_teacher_detail);
        super.onCreate(bundle);
        try {
            this.initViews();
            this.postSignal("notify_create");
        } catch (Exception ex) {
            this.handleError(ex);
        }
    }
}
