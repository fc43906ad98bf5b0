/*
 * Shows the logged-in student's panel. onCreate routes every action row to one shared click
 * listener. onResume rebinds loginUser's fields to the views each time the fragment comes back to
 * the front, so edits made elsewhere show on return. The view lookup table is built once from the
 * root view and UserEntity and reused on every later resume. "notify_create" needs no work here
 * beyond the base handling.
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

public class StudentPanelFgm extends BaseFragment {

    /**
     * Filled once by ViewUtil.createViewMap; null until the first bindUserView.
     */
    private SparseArray viewCache;

    private View.OnClickListener clickListener = new StudentPanelClickListener(this);

    private void initViews() {
        findView(R.id.btn_action).setOnClickListener(clickListener);
        findView(R.id.rl_medal).setOnClickListener(clickListener);
        findView(R.id.rl_thread).setOnClickListener(clickListener);
        findView(R.id.tv_username).setOnClickListener(clickListener);
        findView(R.id.rl_activity).setOnClickListener(clickListener);
        findView(R.id.rl_work).setOnClickListener(clickListener);
        findView(R.id.rl_mtlist).setOnClickListener(clickListener);
        findView(R.id.rl_plist).setOnClickListener(clickListener);
        findView(R.id.rl_message).setOnClickListener(clickListener);
        findView(R.id.rl_favorites).setOnClickListener(clickListener);
        findView(R.id.rl_homework).setOnClickListener(clickListener);
    }

    private void bindUserView() {
        if (this.viewCache == null) {
            this.viewCache = ViewUtil.createViewMap(this.getRootView(), UserEntity.class);
        }
        // Only the mapping is reapplied on resume; a null loginUser throws here and the exception
        // is passed to handleError in onResume.
        UserEntity.loginUser.getViewMapping().apply(this.viewCache);
    }

    @Override
    protected void onUpdate(final NotifyUpdateEntity updateEntity) {
        try {
            super.onUpdate(updateEntity);
            switch (updateEntity.getNotifyTag()) {
                case "notify_create":
                    break;
            }
        } catch (Exception ex) {
            this.handleError(ex);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        setLayoutRes(R.layout.fgm_student_panel);
        super.onCreate(bundle);
        try {
            this.initViews();
        } catch (Exception ex) {
            this.handleError(ex);
        }
    }

    @Override
    public void onResume() {
        // Errors from binding go to handleError instead of escaping onResume.
        super.onResume();
        try {
            this.bindUserView();
        } catch (Exception ex) {
            this.handleError(ex);
        }
    }
}
