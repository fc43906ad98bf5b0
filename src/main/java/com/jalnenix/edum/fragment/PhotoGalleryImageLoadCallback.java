/*
 * Finishes a gallery cell once its photo has loaded. It shows the image and select button, hides
 * the spinner, attaches the preview and select click listeners, and sets the select state from the
 * fragment's shared photoPaths. The fields hold the holder, position and path of the bind that
 * started the load.
 */
package com.jalnenix.edum.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.jalnenix.edum.R;

import obj.ViewHolder;

import view.ImageLoadListener;

class PhotoGalleryImageLoadCallback implements ImageLoadListener {

    final PhotoGalleryImageAdapter adapter;

    final ViewHolder viewHolder;

    final int position;

    final String imagePath;

    PhotoGalleryImageLoadCallback(PhotoGalleryImageAdapter adapter, ViewHolder viewHolder, int position, String imagePath) {

        this.adapter = adapter;

        this.viewHolder = viewHolder;

        this.position = position;

        this.imagePath = imagePath;

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoaded(View view, Bitmap bitmap) {

        this.viewHolder.getView(R.id.imagePhoto).setVisibility(View.VISIBLE);

        this.viewHolder.getView(R.id.btnSelect).setVisibility(View.VISIBLE);

        this.viewHolder.getView(R.id.progressBar).setVisibility(View.GONE);

        // Both click listeners are attached only after the load, so a cell still loading cannot be
        // previewed or selected.
        this.viewHolder.getView(R.id.imagePhoto).setOnClickListener(new PhotoItemClickListener(this));

        this.viewHolder.getView(R.id.flagLayout).setOnClickListener(new PhotoSelectClickListener(this));

        // The selected state is taken from photoPaths on every load, so a reused cell shows the
        // state of its current path.
        if (this.adapter.fragment.photoPaths.contains(this.imagePath)) {

            this.viewHolder.getView(R.id.btnSelect).setSelected(true);

        } else {

            this.viewHolder.getView(R.id.btnSelect).setSelected(false);

        }

    }
}
