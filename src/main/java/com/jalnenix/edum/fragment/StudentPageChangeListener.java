package com.jalnenix.edum.fragment;

import android.support.v4.view.ViewPager;

class StudentPageChangeListener implements ViewPager.OnPageChangeListener {
    final StudentDetailFgm fragment;
    StudentPageChangeListener(StudentDetailFgm fragment){
        this.fragment = fragment;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * A swipe selects the page by index through selectTab, the same call the tab clicks make.
     * Errors go to handleError.
     */
    @Override
    public void onPageSelected(int position) {
        try{
            fragment.selectTab(position);
        }catch (Exception e){
            fragment.handleError(e);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
