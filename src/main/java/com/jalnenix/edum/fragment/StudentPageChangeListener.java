package com.jalnenix.edum.fragment;

import android.support.v4.view.ViewPager;

class StudentPageChangeListener implements ViewPager.OnPageChangeListener {
    final StudentDetailFgm fragment;
    StudentPageChangeListener(StudentDetailFgm fragment){
        this.fragment = fragment;
    }
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * A swipe selects the page by index through selectTab, the same call the tab clicks make.
     * Errors go to handleError.
     */
    @Override
    public void onPageSelected(int i) {
        try{
            fragment.selectTab(i);
        }catch (Exception e){
            fragment.handleError(e);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
