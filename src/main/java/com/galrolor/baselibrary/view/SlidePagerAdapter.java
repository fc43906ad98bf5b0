/*
 * Pager adapter that uses the slide view's CImageView list directly as its pages. Each page's key
 * object is the image view itself, so isViewFromObject is an identity check, and the count follows
 * the list that setImageUrls rebuilds.
 */
package com.galrolor.baselibrary.view;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class SlidePagerAdapter extends PagerAdapter {

    final AutoSlideView slideView;

    SlidePagerAdapter(AutoSlideView slideView) {
        this.slideView = slideView;
    }

    @Override
    public int getCount() {
        return slideView.slideImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(slideView.slideImages.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(slideView.slideImages.get(position));
        // Pages are added from the list and removed back by position; no new view is built here.
        return slideView.slideImages.get(position);
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // No pager state is saved, and restoreState ignores what it is given.
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
