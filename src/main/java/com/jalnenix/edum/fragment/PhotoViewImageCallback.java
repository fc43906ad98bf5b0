/*
 * Toggles a viewer page's progress bar and image around an image load. After the load, it
 * refreshes the zoom attacher so it matches the new bitmap.
 */
package com.jalnenix.edum.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import view.CImageView;
import view.ImageLoadListener;

class PhotoViewImageCallback implements ImageLoadListener {

    final PhotoViewPagerAdapter adapter;

    final ProgressBar progressBar;

    final CImageView imageView;

    PhotoViewImageCallback(PhotoViewPagerAdapter adapter, ProgressBar progressBar, CImageView imageView) {

        this.adapter = adapter;

        this.progressBar = progressBar;

        this.imageView = imageView;

    }

    @Override
    public void onLoadStart() {

        // Load start hides both the progress bar and the image.
        this.progressBar.setVisibility(View.GONE);

        this.imageView.setVisibility(View.GONE);

    }

    @Override
    public void onLoaded(View view, Bitmap bitmap) {

        this.progressBar.setVisibility(View.GONE);

        this.imageView.setVisibility(View.VISIBLE);

        // update() is called after the image becomes visible, so PhotoViewAttacher recomputes its
        // display for the new drawable.
        this.imageView.getPhotoViewAttacher().update();

    }
}
