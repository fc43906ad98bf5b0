/*
 * Search screen whose results are split over four pages in a pager: activities, books, threads and
 * news, at indices 0 to 3. The four tab views record which page is current only through their
 * selected state. showTab sets that state from a page index, and the tab-click and page-change
 * listeners each receive this fragment. onSearch reads the selected state and forwards the keyword
 * to the matching child fragment's performSearch. The child fragments are created with the host,
 * and their order in setupPager must match the cases in showTab.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.fragment.base.BaseSearchFgm;

import entities.NotifyUpdateEntity;

import obj.CFragmentPagerAdapter;

import view.CViewPager;

public class HomeSearchFgm extends BaseSearchFgm {
    /**
     * Package-private, unlike the tabs, so the helper listeners in this package can reach it.
     */
    CViewPager pager;
    private View bookTab;
    private View activityTab;
    private View threadTab;
    private View newsTab;
    private CFragmentPagerAdapter pagerAdapter;
    /**
     * One instance per category, created with the host and reused for every search; onSearch calls
     * them directly, not through the pager adapter.
     */
    private ActivitySearchFgm activityFgm = new ActivitySearchFgm();
    private BookSearchFgm bookFgm = new BookSearchFgm();
    private ThreadSearchFgm threadFgm = new ThreadSearchFgm();
    private NewsSearchFgm newsFgm = new NewsSearchFgm();

    /**
     * 点击操作
     * activityTab 点击操作
     * bookTab 点击操作
     * threadTab 点击操作
     * newsTab 点击操作
     */
    private View.OnClickListener tabClickListener = new HomeSearchTabClickListener(this);

    /**
     * Viewpager显示Tab页
     *
     * @param index
     *        页号
     */
    void showTab(final int index) {
        // Clearing first leaves exactly one tab selected for indices 0 to 3. Any other index
        // leaves none selected, and onSearch then ignores the keyword.
        clearTabs();

        switch (index) {
            case 0:
                activityTab.setSelected(true);
                break;
            case 1:
                bookTab.setSelected(true);
                break;
            case 2:
                threadTab.setSelected(true);
                break;
            case 3:
                newsTab.setSelected(true);
                break;
        }
    }

    /**
     * 初始化组件
     */
    private void initTabs() {
        pager = findView(R.id.pager);
        activityTab = findView(R.id.c_1);
        activityTab.setOnClickListener(tabClickListener);
        // Page 0 is activityFgm, so the activity tab starts selected to match the pager's first
        // page.
        activityTab.setSelected(true);
        bookTab = findView(R.id.c_2);
        bookTab.setOnClickListener(tabClickListener);
        threadTab = findView(R.id.c_3);
        threadTab.setOnClickListener(tabClickListener);
        newsTab = findView(R.id.c_4);
        newsTab.setOnClickListener(tabClickListener);
    }

    /**
     * 初始化分页适配器
     */
    private void setupPager() {
        pagerAdapter = new CFragmentPagerAdapter(getChildFragmentManager());

        // Each child is given HomeSearchFgm.class as its fragment class before it is added.
        bookFgm.setFragmentClass(HomeSearchFgm.class);
        newsFgm.setFragmentClass(HomeSearchFgm.class);
        threadFgm.setFragmentClass(HomeSearchFgm.class);
        activityFgm.setFragmentClass(HomeSearchFgm.class);

        // Insertion order fixes the page indices: activity 0, book 1, thread 2, news 3, the same
        // mapping showTab uses.
        pagerAdapter.addFragment(activityFgm);
        pagerAdapter.addFragment(bookFgm);
        pagerAdapter.addFragment(threadFgm);
        pagerAdapter.addFragment(newsFgm);

        pager.setAdapter(pagerAdapter);
        // Page changes go to HomeSearchPageListener, which holds this fragment and so can call
        // showTab.
        pager.addOnPageChangeListener(new HomeSearchPageListener(this));
    }

    /**
     * 清理标签栏
     */
    private void clearTabs() {
        bookTab.setSelected(false);
        activityTab.setSelected(false);
        threadTab.setSelected(false);
        newsTab.setSelected(false);
    }
    /**
     * 广播通知回调
     *
     * @param notify
     *            通知信息
     */
    @Override
    protected void onUpdate(NotifyUpdateEntity notify) {
        try {
            super.onUpdate(notify);

            switch (notify.getNotifyTag()) {
                case "notify_create":
                    break;
            }
        } catch (Exception ex) {
            handleError(ex);
        }
    }

    /**
     * 回调操作，触发搜索
     * @param keyword
     *            文本关键词
     */
    @Override
    protected void onSearch(final String keyword) {
        // Checked in the same order as the tabs; with no tab selected, the keyword is dropped.
        if (activityTab.isSelected()) {
            activityFgm.performSearch(keyword);
        } else if (bookTab.isSelected()) {
            bookFgm.performSearch(keyword);
        } else if (threadTab.isSelected()) {
            threadFgm.performSearch(keyword);
        } else if (newsTab.isSelected()) {
            newsFgm.performSearch(keyword);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutRes(R.layout.fragment_home_search);
        super.onCreate(savedInstanceState);

        try {
            initTabs();
            setupPager();
            setExitToBackground(true);
            postSignal("notify_create");
        } catch (Exception e) {
            handleError(e);
        }
    }
}
