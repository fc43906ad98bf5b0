/*
 * Shows a directory row's thumbnail once its image has finished loading. The load-start hook does
 * nothing.
 */
package com.jalnenix.edum.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.jalnenix.edum.R;

import obj.ViewHolder;

import view.ImageLoadListener;

class PhotoDirectoryImageCallback implements ImageLoadListener {

    final ViewHolder viewHolder;

    final PhotoDirectoryAdapter adapter;

    PhotoDirectoryImageCallback(PhotoDirectoryAdapter adapter, ViewHolder viewHolder) {

        this.adapter = adapter;

        this.viewHolder = viewHolder;

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoaded(View view, Bitmap bitmap) {

        // Uses the holder captured at bind time rather than the view passed to this method.
        this.viewHolder.getView(R.id.imageView).setVisibility(View.VISIBLE);

    }
}
