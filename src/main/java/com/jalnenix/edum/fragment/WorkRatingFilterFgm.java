/*
 * Three tabs over a pager of rating lists that use the keywords "2", "3" and "4". The first list
 * loads by itself. The other two are built with auto-load off, and selectTab loads each one the
 * first time its tab is selected, tracked by two flags. Tab clicks and page changes go through
 * helper listeners that hold this fragment.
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

public class WorkRatingFilterFgm extends BaseFragment {
    private CViewPager pager;
    private CButton tabAll, tabOne, tabTwo;
    /**
     * Each flag stays true until its tab's list has been loaded. It is cleared once, so that
     * list's initViews runs only once.
     */
    private boolean oneUnloaded = true, twoUnloaded = true;
    private CFragmentPagerAdapter pagerAdapter;
    private WorkRatingListFgm allList = new WorkRatingListFgm(), oneList = new WorkRatingListFgm(), twoList = new WorkRatingListFgm();
    private View.OnClickListener clickListener = new WorkRatingFilterClickListener(this);

    /**
     * Clears all tab highlights, moves the pager and highlights one tab. For example, the first
     * selectTab(1) clears oneUnloaded and calls oneList.initViews, and a later selectTab(1) only
     * moves the pager and highlights the tab. A position outside 0 to 2 highlights no tab.
     */
    void selectTab(int position) {
        resetTabs();
        pager.setCurrentItem(position);
        switch (position) {
            case 0:
                tabAll.setSelected(true);
                break;
            case 1:
                if(oneUnloaded) {
                    oneUnloaded = false;
                    oneList.initViews();
                }
                tabOne.setSelected(true);
                break;
            case 2:
                if(twoUnloaded) {
                    twoUnloaded = false;
                    twoList.initViews();
                }
                tabTwo.setSelected(true);
                break;
        }
    }

    private void initViews() {
        // add back icon
        backIcon.setVisibility(View.VISIBLE);
        backIcon.setImageResource(R.mipmap.icon_close);
        backIcon.setOnClickListener(clickListener);
        tabAll = findView(R.id.tab_all);
        tabOne = findView(R.id.tab_one);
        tabTwo = findView(R.id.tab_two);
        tabAll.setOnClickListener(clickListener);
        tabOne.setOnClickListener(clickListener);
        tabTwo.setOnClickListener(clickListener);
        pager = findView(R.id.pager);
        // performClick runs the tab's click listener as if it were tapped, and this happens before
        // initPager attaches the adapter.
        tabAll.performClick();
    }

    private void initPager() {
        pagerAdapter = new CFragmentPagerAdapter(getChildFragmentManager());
        // The keyword is sent with each list's loads. The first list keeps auto-load on, so it
        // posts its own notify_create.
        allList.setKeyword("2");
        pagerAdapter.addFragment(allList);
        oneList.setKeyword("3");
        // With auto-load off, the list only finds its list view in onCreate, and selectTab loads
        // it later.
        oneList.setAutoLoad(false);
        pagerAdapter.addFragment(oneList);
        twoList.setKeyword("4");
        twoList.setAutoLoad(false);
        pagerAdapter.addFragment(twoList);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new WorkRatingPageChangeListener(this));
    }

    private void resetTabs() {
        tabAll.setSelected(false);
        tabOne.setSelected(false);
        tabTwo.setSelected(false);
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity signal) {
        try{
            super.onUpdate(signal);
            switch (signal.getNotifyTag()) {
                case "notify_create":
                    break;
                default:
                    break;
            }
        }catch (Exception e) {
            handleError(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutRes(R.layout.frg_list_work_rating_filter);
        super.onCreate(savedInstanceState);
        try {
            initViews();
            initPager();
            // start loading
            postSignal("notify_create");
        }catch (Exception e) {
            handleError(e);
        }
    }

}
