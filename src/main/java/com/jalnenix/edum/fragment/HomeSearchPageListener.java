/*
 * Keeps the search screen's tabs in step with the pager: when a page is selected, the fragment's
 * showTab runs for that index, and errors go to handleError.
 */
package com.jalnenix.edum.fragment;

import android.support.v4.view.ViewPager;

class HomeSearchPageListener implements ViewPager.OnPageChangeListener {

    final HomeSearchFgm fragment;

    HomeSearchPageListener(HomeSearchFgm fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {
        try{
            fragment.showTab(index);
        }catch (Exception ex){fragment.handleError(ex);}
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
