/*
 * Shows one user's honor badges. onCreate sets the layout, then initViews reads the UserEntity
 * given through setUser and shows the homework, day, week and month sections that apply, writing
 * each count after an asterisk. setUser must be called before onCreate; otherwise initViews meets
 * a null user and the exception goes to handleError. The rule text and the root layout share one
 * click listener that holds this fragment. After setup the fragment posts "notify_create", which
 * onUpdate passes to the base class and then ignores.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.UserEntity;

import entities.NotifyUpdateEntity;

import view.CLinearLayout;
import view.CTextView;

public class HonorFgm extends BaseFragment {
    private CTextView dayCountText, monthCountText, weekCountText, homeworkStarText,ruleText;
    private CLinearLayout dayLayout,weekLayout,monthLayout,homeworkLayout;
    private UserEntity user;
    LinearLayout rootLayout;

    private View.OnClickListener clickListener = new HonorToggleClickListener(this);

    /**
     * init views
     */
    private void initViews() {
        rootLayout = findView(R.id.rootLayout);
        dayLayout = findView(R.id.dayLayout);
        weekLayout = findView(R.id.weekLayout);
        monthLayout = findView(R.id.monthLayout);
        homeworkLayout = findView(R.id.homeworkLayout);
        dayCountText = findView(R.id.dayCountText);
        weekCountText = findView(R.id.weekCountText);
        monthCountText = findView(R.id.monthCountText);
        homeworkStarText = findView(R.id.homeworkStarText);
        ruleText = findView(R.id.ruleText);
        ruleText.setOnClickListener(clickListener);
        rootLayout.setOnClickListener(clickListener);
        // Only a true homework-star flag changes these views: the homework section is shown and
        // homeworkStarText is hidden. When the flag is false, both keep the visibility set in the
        // layout.
        if(user.isHomework_star()){
            homeworkLayout.setVisibility(View.VISIBLE);
            homeworkStarText.setVisibility(View.GONE);
        }
        // Each count is a string and shows only if it is non-null, non-empty and not exactly "0".
        // For example "3" makes the day section visible with the text "*3", and "0" leaves the
        // section as the layout set it. The week and month blocks below follow the same rule.
        if(user.getStar_day_count() != null && !user.getStar_day_count().isEmpty() && !user.getStar_day_count().equals("0")){
            dayLayout.setVisibility(View.VISIBLE);
            dayCountText.setText("*"+user.getStar_day_count());
        }
        if(user.getStar_week_count() != null && !user.getStar_week_count().isEmpty() && !user.getStar_week_count().equals("0")){
            weekLayout.setVisibility(View.VISIBLE);
            weekCountText.setText("*"+user.getStar_week_count());
        }
        if(user.getStar_month_count() != null && !user.getStar_month_count().isEmpty() && !user.getStar_month_count().equals("0")){
            monthLayout.setVisibility(View.VISIBLE);
            monthCountText.setText("*"+user.getStar_month_count());
        }
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity notifyUpdateEntity) {
        try {
            super.onUpdate(notifyUpdateEntity);
            switch (notifyUpdateEntity.getNotifyTag()) {
                case "notify_create":

                    break;
            }
        } catch (Exception ex) {
            handleError(ex);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutRes(R.layout.ly_honor);
        super.onCreate(savedInstanceState);

        try {
            initViews();
            postSignal("notify_create");
        } catch (Exception ex) {
            handleError(ex);
        }
    }
}
