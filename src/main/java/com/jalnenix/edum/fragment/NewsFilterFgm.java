/*
 * Hosts three NewsListFgm pages in a view pager, one per keyword "12", "11" and "10", each with
 * its own tab button. The child pages are told not to load on creation; instead, selectTab loads a
 * page the first time its index is selected, guarded by the three unloaded flags. onCreate posts a
 * "notify_create" update with a 500 ms delay, and onUpdate then clicks the tab that matches
 * filterTag. setFilterTag must therefore be called before that update runs.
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

public class NewsFilterFgm extends BaseFragment {

    /**
     * Pager order follows the order the pages are added: index 0 is firstList, 1 is secondList and
     * 2 is thirdList. selectTab relies on this order.
     */
    private NewsListFgm firstList = new NewsListFgm();
    private NewsListFgm secondList = new NewsListFgm();
    private NewsListFgm thirdList = new NewsListFgm();
    private CFragmentPagerAdapter pagerAdapter;

    private CButton firstTab;
    private CButton secondTab;
    private CButton thirdTab;
    private CViewPager viewPager;

    private String filterTag = "";

    /**
     * Each flag stays true until that page's initViews has been called once, and only selectTab
     * clears it.
     */
    private boolean firstUnloaded = true;
    private boolean secondUnloaded = true;
    private boolean thirdUnloaded = true;

    void selectTab(int index) {
        resetTabs();
        viewPager.setCurrentItem(index);
        // Example: the first selectTab(1) calls secondList.initViews and clears secondUnloaded; a
        // later selectTab(1) only moves the pager and marks the tab. An index outside 0 to 2 moves
        // the pager but leaves every tab unselected.
        switch (index) {
            case 0:
                if (firstUnloaded) {
                    firstUnloaded = false;
                    firstList.initViews();
                }
                firstTab.setSelected(true);
                break;
            case 1:
                if (secondUnloaded) {
                    secondUnloaded = false;
                    secondList.initViews();
                }
                secondTab.setSelected(true);
                break;
            case 2:
                if (thirdUnloaded) {
                    thirdUnloaded = false;
                    thirdList.initViews();
                }
                thirdTab.setSelected(true);
                break;
        }
    }

    private void initViews() {
        setTitle(getString(R.string.news_all));

        viewPager = findView(R.id.container_viewPager);

        backIcon.setVisibility(View.VISIBLE);
        backIcon.setImageResource(R.drawable.ic_nav_share_01);
        backIcon.setOnClickListener(clickListener);

        firstTab = findView(R.id.bih9);
        secondTab = findView(R.id.bih11);
        // The tab ids do not follow numeric order: thirdTab is bih10 and secondTab is bih11.
        thirdTab = findView(R.id.bih10);

        firstTab.setOnClickListener(clickListener);
        secondTab.setOnClickListener(clickListener);
        thirdTab.setOnClickListener(clickListener);
    }

    public void setFilterTag(String filterTag) {
        this.filterTag = filterTag;
    }

    private void applyFilterTag() {
        // Maps the tag to the tab whose page has the same keyword; for example, "11" clicks
        // secondTab, whose page is secondList. performClick goes through clickListener, so tab
        // handling stays in one place. The default empty tag, or any other value, matches no case
        // and clicks nothing.
        switch (filterTag) {
            case "10":
                thirdTab.performClick();
                break;
            case "11":
                secondTab.performClick();
                break;
            case "12":
                firstTab.performClick();
                break;
        }
    }

    private void setupPager() {
        pagerAdapter = new CFragmentPagerAdapter(getChildFragmentManager());

        firstList.setKeyword("12");
        // Turns off each child's own signal in its onCreate, so a page's first load starts only
        // from selectTab.
        firstList.setPendingLoad(false);
        pagerAdapter.addFragment(firstList);

        secondList.setKeyword("11");
        secondList.setPendingLoad(false);
        pagerAdapter.addFragment(secondList);

        thirdList.setKeyword("10");
        thirdList.setPendingLoad(false);
        pagerAdapter.addFragment(thirdList);

        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new NewsFilterPageListener(this));
    }

    private void resetTabs() {
        firstTab.setSelected(false);
        secondTab.setSelected(false);
        thirdTab.setSelected(false);
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity notifyUpdateEntity) {
        try {
            super.onUpdate(notifyUpdateEntity);

            switch (notifyUpdateEntity.getNotifyTag()) {
                case "notify_create":
                    applyFilterTag();
                    break;
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    private View.OnClickListener clickListener = new NewsFilterClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutRes(R.layout.fragment_news_filter);

        super.onCreate(savedInstanceState);

        try {
            initViews();
            setupPager();
            postUpdateDelayed("notify_create", null, 500);
        } catch (Exception e) {
            handleError(e);
        }
    }
}
