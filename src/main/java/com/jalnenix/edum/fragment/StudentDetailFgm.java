/*
 * Profile screen for one user, with a three-page pager: work list, thread list and honors. setUser
 * must come before onCreate, because initViews and initPager both read user. The tab buttons and
 * page changes drive selection through listener classes that receive this fragment. On
 * notify_create, bindViews maps the user's fields onto the root view.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.UserEntity;

import entities.NotifyUpdateEntity;

import obj.CFragmentPagerAdapter;

import view.CButton;
import view.CViewPager;

public class StudentDetailFgm extends BaseFragment {
    private UserEntity user;
    private CViewPager viewPager;
    private CFragmentPagerAdapter pagerAdapter;

    private CButton tabButton1;
    private CButton tabButton2;
    private CButton tabButton3;

    private View.OnClickListener tabClickListener = new StudentTabClickListener(this);

    /**
     * Clears all three tabs, moves the pager, then marks the matching button. An index outside 0
     * to 2 leaves no tab selected.
     */
    void selectTab(int index) {
        resetTabs();
        viewPager.setCurrentItem(index);
        switch (index) {
            case 0:
                tabButton1.setSelected(true);
                break;
            case 1:
                tabButton2.setSelected(true);
                break;
            case 2:
                tabButton3.setSelected(true);
                break;
        }
    }

    private void initViews() {
        setTitle(getString(R.string.student_detail));
        tabButton1 = findView(R.id.tab1_btn);
        tabButton1.setOnClickListener(tabClickListener);
        tabButton2 = findView(R.id.tab2_btn);
        tabButton2.setOnClickListener(tabClickListener);
        tabButton3 = findView(R.id.tab3_btn);
        tabButton3.setOnClickListener(tabClickListener);

        // For a user who is not male, the second and third tab labels switch to their female
        // variants.
        if (!user.isMale()) {
            tabButton2.setText(getString(R.string.female_work));
            tabButton3.setText(getText(R.string.female_homework));
        }
        viewPager = findView(R.id.view_pager);
        // Fires the first tab's click listener as if it were tapped.
        tabButton1.performClick();
    }

    private void initPager() {
        pagerAdapter = new CFragmentPagerAdapter(getChildFragmentManager());
        MyWorkListFgm workListFgm = new MyWorkListFgm();
        workListFgm.setUser(user);
        // Pages are added as work list, thread list, honor, which puts them at indexes 0, 1 and 2
        // to match tab buttons one to three.
        pagerAdapter.addFragment(workListFgm);
        ThreadListFgm threadListFgm = new ThreadListFgm();
        // Tells the thread list which fragment class opened it.
        threadListFgm.setFragmentClass(StudentDetailFgm.class);
        threadListFgm.setUser(user);
        HonorFgm honorFgm = new HonorFgm();
        honorFgm.setUser(user);
        pagerAdapter.addFragment(threadListFgm);
        pagerAdapter.addFragment(honorFgm);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new StudentPageChangeListener(this));
    }

    private void bindViews() {
        // Binds the user's view mapping onto the whole root view.
        user.getViewMapping().bind(getRootView());
    }

    private void resetTabs() {
        tabButton1.setSelected(false);
        tabButton2.setSelected(false);
        tabButton3.setSelected(false);
    }

    /**
     * @param user the user to set
     */
    public void setUser(UserEntity user) {
        this.user = user;
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity entity) {
        try {
            super.onUpdate(entity);
            switch (entity.getNotifyTag()) {
                case "notify_create":
                    bindViews();
                    break;
            }
        } catch (Exception error) {
            handleError(error);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutRes(R.layout.fragment_user_profile);
        super.onCreate(savedInstanceState);
        try {
            initViews();
            initPager();
            postSignal("notify_create");
        } catch (Exception error) {
            handleError(error);
        }
    }
}
