/*
 * Hosts the main tabbed screen. A pager holds five pages in a fixed order: home, activity list,
 * scan, thread categories, and a panel that is the teacher or student version, chosen from
 * UserEntity.loginUser. onCreate gives the five tab views one shared click listener, builds the
 * pager, sets the base class's exit-to-background flag and posts "notify_create". selectTab
 * highlights one tab and switches scan focus. Other fragments can switch tabs by sending the
 * notify_*_page tags, which onUpdate turns into clicks on the matching tab.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.UserEntity;

import entities.NotifyUpdateEntity;

import obj.CFragmentPagerAdapter;

import view.CViewPager;

public class IndexFgm extends BaseFragment {
    //views
    CViewPager pager;
    private View homeTab, activityTab, communityTab, myTab, scanTab;

    //util
    private CFragmentPagerAdapter pagerAdapter;
    ActivityListFgm activityListFgm = new ActivityListFgm();
    ThreadCategoryFgm threadCategoryFgm = new ThreadCategoryFgm();
    private ScanFgm scanFgm = new ScanFgm();
    boolean activityListNeedsInit = true;
    boolean threadCategoryNeedsInit = true;

    //events
    private View.OnClickListener clickListener = new IndexTabClickListener(this);

    void selectTab(int index) {
        // All five tabs are cleared first, so at most one tab is selected when the method returns.
        clearTabSelection();
        switch (index) {
            case 0:
                // Choosing home also sends "notify_message_check" to HomeFgm, addressed by class.
                broadcastByName(HomeFgm.class, "notify_message_check");
                homeTab.setSelected(true);
                break;
            case 1:
                activityTab.setSelected(true);
                // Scan focus is turned on only for index 2 and off for 1 and 3. Indexes 0 and 4
                // leave it as it was, so going from scan (2) straight to my (4) keeps focus
                // enabled.
                scanFgm.setFocusEnabled(false);
                break;
            case 2:
                scanTab.setSelected(true);
                scanFgm.setFocusEnabled(true);
                break;
            case 3:
                communityTab.setSelected(true);
                scanFgm.setFocusEnabled(false);
                break;
            case 4:
                myTab.setSelected(true);
                break;
            // An index outside 0–4 only clears the tabs, so no tab is left selected.
            default:
                break;
        }
    }

    private void initViews() {
        pager = findView(R.id.pager);
        homeTab = findView(R.id.homeTab);
        homeTab.setOnClickListener(clickListener);
        // Home starts selected, which matches pager page 0.
        homeTab.setSelected(true);
        activityTab = findView(R.id.activityTab);
        activityTab.setOnClickListener(clickListener);
        scanTab = findView(R.id.scanTab);
        scanTab.setOnClickListener(clickListener);
        communityTab = findView(R.id.communityTab);
        communityTab.setOnClickListener(clickListener);
        myTab = findView(R.id.myTab);
        myTab.setOnClickListener(clickListener);
    }

    private void setupPager() {
        // Unlike the message filter screen, the pages are added to the fragment manager from
        // getFragmentManager, not to a child manager.
        pagerAdapter = new CFragmentPagerAdapter(getFragmentManager());
        // The order of the addFragment calls fixes the page indexes: 0 home, 1 activity list, 2
        // scan, 3 thread categories, 4 panel. These match the tab cases in selectTab.
        pagerAdapter.addFragment(new HomeFgm());

        activityListFgm.setFragmentClass(IndexFgm.class);
        // With auto-load off, the activity list does not start its own load when it is created.
        activityListFgm.setAutoLoad(false);
        pagerAdapter.addFragment(activityListFgm);

        pagerAdapter.addFragment(scanFgm);

        threadCategoryFgm.setAutoLoad(false);
        pagerAdapter.addFragment(threadCategoryFgm);

        // If the scan page is already hidden at this point, its onPause is called directly.
        if (scanFgm != null && scanFgm.isHidden()) {
            scanFgm.onPause();
        }

        // loginUser must already be set when this runs. The teacher or student panel is chosen
        // once, here, and does not change while the fragment lives.
        if (UserEntity.loginUser.isTeacher()) {
            pagerAdapter.addFragment(new TeacherPanelFgm());
        } else {
            pagerAdapter.addFragment(new StudentPanelFgm());
        }
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new IndexPageChangeListener(this));
    }

    private void clearTabSelection() {
        homeTab.setSelected(false);
        activityTab.setSelected(false);
        scanTab.setSelected(false);
        communityTab.setSelected(false);
        myTab.setSelected(false);
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity notifyUpdateEntity) {
        try {
            super.onUpdate(notifyUpdateEntity);
            switch (notifyUpdateEntity.getNotifyTag()) {
                case "notify_home_page":
                    // performClick runs the tab's own click listener, so a tab switched by
                    // notification goes through the same path as a tap.
                    homeTab.performClick();
                    break;
                case "notify_activity_page":
                    activityTab.performClick();
                    break;
                case "notify_scan_page":
                    scanTab.performClick();
                    break;
                // Senders must use this exact tag spelling, "notify_communtiy_page", or the
                // community tab is not clicked.
                case "notify_communtiy_page":
                    communityTab.performClick();
                    break;
                case "notify_my_page":
                    myTab.performClick();
                    break;
                case "notify_create":
                    break;
            }
        } catch (Exception ex) {
            handleError(ex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutRes(R.layout.ly_index);
        super.onCreate(savedInstanceState);

        try {
            initViews();
            setupPager();

            setExitToBackground(true);
            postSignal("notify_create");
        } catch (Exception ex) {
            handleError(ex);
        }
    }
}
