/*
 * Keeps the rating filter screen's tabs in step with its pager. Each page selection calls
 * selectTab with the new index, and a failure goes to handleError. The scroll callbacks do
 * nothing.
 */
package com.jalnenix.edum.fragment;

import android.support.v4.view.ViewPager;

class WorkRatingPageChangeListener implements ViewPager.OnPageChangeListener {

    final WorkRatingFilterFgm ratingFilterFgm;

    WorkRatingPageChangeListener(WorkRatingFilterFgm ratingFilterFgm) {

        this.ratingFilterFgm = ratingFilterFgm;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {

        try {

            ratingFilterFgm.selectTab(index);

        } catch (Exception e) {

            ratingFilterFgm.handleError(e);
        }
    }
}
