/*
 * Keeps NewsFilterFgm's tabs in step with its ViewPager by selecting the tab whose index matches
 * the newly shown page.
 */
package com.jalnenix.edum.fragment;

import android.support.v4.view.ViewPager;

class NewsFilterPageListener implements ViewPager.OnPageChangeListener {

    final NewsFilterFgm fragment;

    NewsFilterPageListener(NewsFilterFgm fragment){
        this.fragment = fragment;
    }

    /**
     * Scroll state and offsets are not used; only the final page selection matters.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        try{
            fragment.selectTab(position);
        }catch(Exception e){
            fragment.handleError(e);
        }
    }
}
