package com.jalnenix.edum.fragment;

import android.support.v4.view.ViewPager;

class BookFilterPageChangeListener implements ViewPager.OnPageChangeListener {
    BookFilterPageChangeListener(BookFilterFgm m_res) {
        this.m_res = m_res;
    }

    final BookFilterFgm m_res;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Swiping the pager selects the matching tab, which keeps the tab and the page in step. Errors
     * go to handleError.
     */
    @Override
    public void onPageSelected(int position) {
        try {
            m_res.selectTab(position);

        } catch (Exception e) {
            m_res.handleError(e);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
