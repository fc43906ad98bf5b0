/*
 * Timer step run on the scheduler thread. It moves currentIndex one page forward and then asks the
 * handler to show that page.
 */
package com.galrolor.baselibrary.view;

class SlideTask implements Runnable {

    final AutoSlideView slideView;


    SlideTask(AutoSlideView slideView) {
        this.slideView = slideView;
    }

    @Override
    public void run() {
        synchronized (slideView.viewPager) {
            // The index wraps after the last page: with 3 images, index 2 becomes 0.
            slideView.currentIndex = (slideView.currentIndex + 1) % slideView.slideImages.size();
            slideView.handler.obtainMessage().sendToTarget();
        }
    }
}
