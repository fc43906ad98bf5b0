/*
 * Applies, on the thread whose looper this handler uses, the page index that SlideTask already
 * advanced; the message contents are ignored.
 */
package com.galrolor.baselibrary.view;

import android.os.Handler;
import android.os.Message;

class SlideHandler extends Handler {

    final AutoSlideView slideView;

    SlideHandler(AutoSlideView slideView) {
        this.slideView = slideView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        slideView.viewPager.setCurrentItem(slideView.currentIndex);// 切换当前显示的图片
    }
}
