/*
 * Closes the photo viewer when PhotoViewAttacher reports a tap on the image. The tap coordinates
 * are not used.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoViewTapListener implements PhotoViewAttacher.OnViewTapListener {

    final PhotoViewPagerAdapter adapter;

    PhotoViewTapListener(PhotoViewPagerAdapter adapter) {

        this.adapter = adapter;

    }

    @Override
    public void onViewTap(View view, float x, float y) {

        this.adapter.fragment.safeBack();

    }
}
