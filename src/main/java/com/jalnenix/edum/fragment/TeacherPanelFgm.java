/*
 * Teacher home panel. Every entry on the m_teacher_center layout uses one shared click listener.
 * On each resume the logged-in user's fields are pushed into the matching views. The map from
 * views to UserEntity fields is built once from the root view and then reused, so coming back to
 * the panel redraws the profile without scanning the view tree again.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.UserEntity;

import entities.NotifyUpdateEntity;

import utils.ViewUtil;

public class TeacherPanelFgm extends BaseFragment {

    /**
     * Built on the first resume and kept for the fragment's lifetime.
     */
    private SparseArray viewMapping;

    private View.OnClickListener clickListener = new TeacherPanelClickListener(this);

    private void initViews() {
        // All panel entries, including the profile button, use the same listener instance.
        findView(R.id.layout_threads).setOnClickListener(clickListener);
        findView(R.id.layout_profile).setOnClickListener(clickListener);

        findView(R.id.layout_works).setOnClickListener(clickListener);
        findView(R.id.layout_students).setOnClickListener(clickListener);
        findView(R.id.layout_messages).setOnClickListener(clickListener);
        findView(R.id.layout_blogs).setOnClickListener(clickListener);
        findView(R.id.layout_activities).setOnClickListener(clickListener);
        findView(R.id.layout_home_works).setOnClickListener(clickListener);
        findView(R.id.button_profile).setOnClickListener(clickListener);

    }

    private void applyViewMapping() {
        if (viewMapping == null) {
            viewMapping = ViewUtil.createViewMap(getRootView(), UserEntity.class);
        }

        // Runs on every resume, so changes made to UserEntity.loginUser on other screens show when
        // the user returns. loginUser must be non-null here.
        UserEntity.loginUser.getViewMapping().apply(viewMapping);
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity eu) {
        try {
            super.onUpdate(eu);
            switch (eu.getNotifyTag()) {
                case "notify_create":
                    // Nothing is done on creation; the user data is applied in onResume instead.
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutRes(R.layout.m_teacher_center);
        super.onCreate(savedInstanceState);

        try {
            initViews();

            postSignal("notify_create");

        } catch (Exception e) {
            handleError(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            applyViewMapping();
        } catch (Exception e) {
            handleError(e);
        }
    }

}
