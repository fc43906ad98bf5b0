/*
 * Builds the activity list and thread category pages the first time the index pager lands on them,
 * then highlights the tab for the selected position.
 */
package com.jalnenix.edum.fragment;

import android.support.v4.view.ViewPager;

import com.jalnenix.edum.config.AppConfig;

class IndexPageChangeListener implements ViewPager.OnPageChangeListener {
    final IndexFgm fragment;

    IndexPageChangeListener(IndexFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        try {
            if (fragment.pager.getCurrentItem() == 1) {
                // The flag is cleared before initViews, so page 1 is built at most once even if
                // that call throws.
                if (fragment.activityListNeedsInit) {
                    fragment.activityListNeedsInit = false;
                    fragment.activityListFgm.initViews();
                }
            }
            if (fragment.pager.getCurrentItem() == 3) {
                if (fragment.threadCategoryNeedsInit) {
                    // Without the category map, only a load is started and the flag stays set, so
                    // initialisation is tried again on a later visit to page 3.
                    if (AppConfig.categoryMap == null) {
                        AppConfig.loadCategoryMap();
                    } else {
                        fragment.threadCategoryNeedsInit = false;
                        fragment.threadCategoryFgm.initViews();
                    }
                }
            }
            fragment.selectTab(position);
        } catch (Exception e) {
            fragment.handleError(e);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
