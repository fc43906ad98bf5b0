/*
 * Keeps the filter tabs in step with the pager. Only onPageSelected acts, passing the new page
 * index straight to selectTab, so page 2 selects the third tab, and scroll callbacks do nothing.
 */
package com.jalnenix.edum.fragment;

import android.support.v4.view.ViewPager;

class BookFilterPageChangeListener implements ViewPager.OnPageChangeListener {
    BookFilterPageChangeListener(BookFilterFgm fragment) {
        this.fragment = fragment;
    }

    final BookFilterFgm fragment;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        try {
            fragment.selectTab(position);

        } catch (Exception e) {
            fragment.handleError(e);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
