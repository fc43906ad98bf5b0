/*
 * Reacts to ViewPager events for AutoSlideView. It keeps currentIndex and the indicator dots in
 * step with the selected page, and it wraps the pager from one end to the other when a drag ends
 * without the page moving. The settled flag records whether the latest drag reached a settling
 * phase.
 */
package com.galrolor.baselibrary.view;

import android.support.v4.view.ViewPager;

import com.galrolor.baselibrary.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final AutoSlideView slideView;
    boolean settled;

    PageChangeListener(AutoSlideView slideView) {
        this.slideView = slideView;
        this.settled = false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE://停止滑动
                // 当前为最后一页，并且从右向左滑，才跳到第一页
                if (slideView.viewPager.getCurrentItem() == slideView.viewPager.getAdapter().getCount() - 1 && !settled) {
                    slideView.viewPager.setCurrentItem(0);
                } else if (slideView.viewPager.getCurrentItem() == 0 && !settled) {// 当前为第一页，并且从左向右滑，才跳到最后一页
                    slideView.viewPager.setCurrentItem(slideView.viewPager.getAdapter().getCount() - 1);
                }
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:// 手势滑动，开始
                settled = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:// 手势滑动，结束
                settled = true;
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // currentIndex is shared with SlideTask, so the next timed step continues from the page
        // the user chose.
        slideView.currentIndex = position;
        // dotViews stays empty when there is only one image, so no dot is updated then.
        if (slideView.dotViews.size() > 0) {
            // 设置底部小点选中状态
            for (int i = 0; i < slideView.dotViews.size(); i++) {
                if (i == position) {
                    slideView.dotViews.get(position).setBackgroundResource(R.drawable.ic_base_dot_white);
                } else {
                    slideView.dotViews.get(i).setBackgroundResource(R.drawable.ic_base_dot_empty);
                }
            }
        }
    }
}
