/*
 * Binds each page of the photo viewer. It resumes image loading, wires taps and clicks to close
 * the viewer, and loads the path as a URL or a disk file according to the fragment's type. It then
 * records the image view under its position in imageViews, where PhotoViewRecycleListener later
 * recycles it.
 */
package com.jalnenix.edum.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.jalnenix.edum.R;

import obj.CPagerAdapter;

import view.CImageView;

class PhotoViewPagerAdapter extends CPagerAdapter<String> {

    final PhotoViewFgm fragment;

    PhotoViewPagerAdapter(PhotoViewFgm fragment, Context context, int layoutId) {

        super(context, layoutId);

        this.fragment = fragment;

    }

    @Override
    public void bindPage(ViewGroup container, View view, int position) {

        // Loading is a static switch that the gallery pauses while scrolling, so each page bind
        // resumes it.
        CImageView.resumeLoading();

        CImageView imageView = view.findViewById(R.id.imageview);

        ProgressBar progressBar = view.findViewById(R.id.progressbar);

        final String targetPath = this.fragment.photoList.get(position);

        imageView.setOnViewTapListener(new PhotoViewTapListener(this));

        view.setOnClickListener(new PhotoViewClickListener(this));

        imageView.setLoadImageCallback(new PhotoViewImageCallback(this, progressBar, imageView));

        // For a type other than Url or Disk nothing is loaded, but the view is still recorded.
        if (this.fragment.type == PhotoViewFgm.Type.Url) {

            imageView.loadUrl(targetPath);

        } else if (this.fragment.type == PhotoViewFgm.Type.Disk) {

            imageView.loadFile(targetPath);

        }

        // The entry is keyed by page position so that onRecycle can find this view again.
        this.fragment.imageViews.append(position, imageView);

    }
}
