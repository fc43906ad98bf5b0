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

    private SparseArray viewMapping;

    private View.OnClickListener clickListener = new TeacherPanelClickListener(this);

    private void initViews() {
        findView(R.id.menu_my_thread).setOnClickListener(clickListener);
        findView(R.id.menu_my_school).setOnClickListener(clickListener);

        findView(R.id.menu_allotted_work).setOnClickListener(clickListener);
        findView(R.id.menu_my_friend).setOnClickListener(clickListener);
        findView(R.id.menu_my_group).setOnClickListener(clickListener);
        findView(R.id.menu_reply_homework).setOnClickListener(clickListener);
        findView(R.id.menu_view_homework).setOnClickListener(clickListener);
        findView(R.id.menu_publish_homework).setOnClickListener(clickListener);
        findView(R.id.menu_my_homework).setOnClickListener(clickListener);

    }

    private void applyViewMapping() {
        if (viewMapping == null) {
            viewMapping = ViewUtil.findMappedViews(getContentView(), UserEntity.class);
        }

        UserEntity.loginUser.getViewMapping().bindViews(viewMapping);
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity eu) {
        try {
            super.onUpdate(eu);
            switch (eu.getNotifyTag()) {
                case "notify_create":
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            handleException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.m_teacher_center);
        super.onCreate(savedInstanceState);

        try {
            initViews();

            sendNotify("notify_create");

        } catch (Exception e) {
            handleException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            applyViewMapping();
        } catch (Exception e) {
            handleException(e);
        }
    }

}
