/*
 * Binds each gallery cell to a photo file path. Every cell starts on its spinner, and an image
 * load starts only while the photo list is not scrolling. PhotoGalleryImageLoadCallback reveals
 * the image and the select button once the load finishes.
 */
package com.jalnenix.edum.fragment;

import android.content.Context;
import android.view.View;

import com.jalnenix.edum.R;

import obj.CListAdapter;
import obj.ViewHolder;

import view.CImageView;

class PhotoGalleryImageAdapter extends CListAdapter<String> {

    final PhotoGalleryFgm fragment;

    PhotoGalleryImageAdapter(PhotoGalleryFgm fragment, Context context, int layoutId) {

        super(context, layoutId);

        this.fragment = fragment;

    }

    @Override
    public void bindItemView(int position, ViewHolder viewHolder) {

        // The path is read through the fragment's photoAdapter, not through this instance's own
        // accessor.
        String photo = this.fragment.photoAdapter.getDataItem(position);

        // Every bind resets the cell to its loading state, so a reused cell never keeps the
        // previous photo or selection visible.
        viewHolder.getView(R.id.imagePhoto).setVisibility(View.GONE);

        viewHolder.getView(R.id.btnSelect).setVisibility(View.GONE);

        viewHolder.getView(R.id.progressBar).setVisibility(View.VISIBLE);

        // While the list scrolls, loading is paused and no load starts, so the cell stays on its
        // spinner.
        if (this.fragment.photoList.isScrolling()) {

            CImageView.pauseLoading();

        } else {

            ((CImageView) viewHolder.getView(R.id.imagePhoto)).setLoadImageCallback(new PhotoGalleryImageLoadCallback(this, viewHolder, position, photo));

            ((CImageView) viewHolder.getView(R.id.imagePhoto)).loadFile(photo);

        }

    }
}
