/*
 * Keeps the favorites tab buttons in step with swipes: when the pager selects a page, the fragment
 * selects the matching tab.
 */
package com.jalnenix.edum.fragment;

import android.support.v4.view.ViewPager;

class FavoriteFilterPageListener implements ViewPager.OnPageChangeListener {

    final FavoriteFilterFgm fragment;

    FavoriteFilterPageListener(FavoriteFilterFgm fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {
        try{
            // Errors from selectTab go to handleError instead of leaving the pager callback.
            fragment.selectTab(index);
        }catch (Exception ex){ fragment.handleError(ex);}
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
