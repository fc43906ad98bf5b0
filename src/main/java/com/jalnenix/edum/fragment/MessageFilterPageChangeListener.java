/*
 * Keeps the message filter tabs in step with the pager by calling selectTab with each newly
 * selected page. Scroll progress and scroll state changes are ignored, and errors go to the
 * fragment's handleError.
 */
package com.jalnenix.edum.fragment;

import android.support.v4.view.ViewPager;

class MessageFilterPageChangeListener implements ViewPager.OnPageChangeListener {
    final MessageFilterFgm fragment;

    MessageFilterPageChangeListener(MessageFilterFgm fragment) {
        this.fragment = fragment;
    }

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
