/*
 * Message center with three pages, thread, work and system messages, shown in a pager backed by
 * this fragment's child fragment manager. The work and system lists are added with auto-load off.
 * They load only the first time selectTab reaches them, and two flags make sure each list's
 * initViews runs once. selectTab clears the three buttons, moves the pager and highlights the
 * button for the index. The header's right text becomes a delete-all action that shares the click
 * listener with the three buttons.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;

import entities.NotifyUpdateEntity;

import obj.CFragmentPagerAdapter;

import view.CButton;
import view.CViewPager;

/**
 * 消息类型选择
 */
public class MessageFilterFgm extends BaseFragment {
    CViewPager pager;
    private CButton threadButton, systemButton, workButton;
    //util
    private CFragmentPagerAdapter pagerAdapter;

    MessageThreadListFgm threadListFgm = new MessageThreadListFgm(); // id=0<br>
    MessageSystemListFgm systemListFgm = new MessageSystemListFgm(); // id=2<br>
    MessageWorkListFgm workListFgm = new MessageWorkListFgm(); // id=1<br>

    //loading status
    private boolean workUnloaded = true;
    /**
     * Each flag starts true and is set false just before its list's initViews runs, so revisiting
     * a tab does not reload it.
     */
    private boolean systemUnloaded = true;

    //events
    private View.OnClickListener clickListener = new MessageFilterClickListener(this);

    void selectTab(int index) {
        clearTabSelection();
        // The pager moves before any lazy loading, so the page is current when its list is set up.
        pager.setCurrentItem(index);
        switch (index) {
            case 0:
                threadButton.setSelected(true);
                break;
            case 1:
                // Index 1 means the work page when the adapter has three pages; with any other
                // count it is taken as the system page. setupPager here adds three pages, so index
                // 1 is the work list.
                if (pagerAdapter.getCount() == 3) {
                    if (workUnloaded) {
                        workUnloaded = false;
                        workListFgm.initViews();
                    }
                    workButton.setSelected(true);
                } else {
                    if (systemUnloaded) {
                        systemUnloaded = false;
                        systemListFgm.initViews();
                    }
                    systemButton.setSelected(true);
                }
                break;
            case 2:
                if (systemUnloaded) {
                    systemUnloaded = false;
                    systemListFgm.initViews();
                }
                systemButton.setSelected(true);
                break;
            default:
                break;
        }
    }

    private void initViews() {
        setTitle(getString(R.string.urge_notify_title));
        // The back, action and menu icons are hidden; only the title and the delete-all text stay
        // in the header.
        backIcon.setVisibility(View.GONE);
        actionIcon.setVisibility(View.GONE);
        menuIcon.setVisibility(View.GONE);
        pager = findView(R.id.pager);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(getString(R.string.delete_all));
        rightText.setOnClickListener(clickListener);
        threadButton = findView(R.id.threadButton);
        threadButton.setOnClickListener(clickListener);
        systemButton = findView(R.id.systemButton);
        systemButton.setOnClickListener(clickListener);
        workButton = findView(R.id.workButton);
        workButton.setVisibility(View.VISIBLE);
        workButton.setOnClickListener(clickListener);
        // The thread button is clicked through its listener during initViews, which runs before
        // setupPager in onCreate.
        threadButton.performClick();
    }

    private void setupPager() {
        // The child fragment manager owns the three message lists, so they are managed as
        // fragments nested inside this one.
        pagerAdapter = new CFragmentPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(threadListFgm);
        // Because auto-load is off, the work list does not post "notify_create" in its onCreate.
        // Its list is built only when selectTab calls initViews.
        workListFgm.setAutoLoad(false);
        pagerAdapter.addFragment(workListFgm);
        systemListFgm.setAutoLoad(false);
        pagerAdapter.addFragment(systemListFgm);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new MessageFilterPageChangeListener(this));
    }

    private void clearTabSelection() {
        threadButton.setSelected(false);
        workButton.setSelected(false);
        systemButton.setSelected(false);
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
        setLayoutRes(R.layout.ly_message_filter);
        super.onCreate(savedInstanceState);

        try {
            initViews();
            setupPager();

            postSignal("notify_create");

        } catch (Exception ex) {
            handleError(ex);
        }
    }
}
