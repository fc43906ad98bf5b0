/*
 * Binds each photo directory row in the gallery. A row gets the directory name, a formatted photo
 * count, a thumbnail loaded from the directory's first photo, and a click listener that opens the
 * directory. Any exception during binding goes to the fragment's handleError.
 */
package com.jalnenix.edum.fragment;

import android.content.Context;
import android.view.View;

import com.jalnenix.edum.R;

import entities.PhotoDirectory;

import obj.CListAdapter;
import obj.ViewHolder;

import view.CImageView;
import view.CTextView;

class PhotoDirectoryAdapter extends CListAdapter<PhotoDirectory> {

    final PhotoGalleryFgm fragment;

    PhotoDirectoryAdapter(PhotoGalleryFgm fragment, Context context, int layoutId) {

        super(context, layoutId);

        this.fragment = fragment;

    }

    @Override
    public void bindItemView(int position, ViewHolder viewHolder) {

        // An empty photos list makes get(0) throw after the text fields are already set. The catch
        // hands that exception to handleError.
        try {

            // The item is read through the fragment's directoryAdapter, not through this
            // instance's own accessor.
            final PhotoDirectory directory = this.fragment.directoryAdapter.getDataItem(position);

            ((CTextView) viewHolder.getView(R.id.textName)).setText(directory.getDirectory());

            ((CTextView) viewHolder.getView(R.id.textCount)).setText(String.format(this.fragment.getString(R.string.photo_count), directory.getPhotos().size()));

            // The thumbnail stays hidden until PhotoDirectoryImageCallback.onLoaded makes it
            // visible. The row therefore shows no image until this load completes.
            viewHolder.getView(R.id.imageView).setVisibility(View.GONE);

            ((CImageView) viewHolder.getView(R.id.imageView)).setLoadImageCallback(new PhotoDirectoryImageCallback(this, viewHolder));

            ((CImageView) viewHolder.getView(R.id.imageView)).loadFile(directory.getPhotos().get(0));

            // The directory is captured per row, so each click opens the directory that was bound
            // there.
            viewHolder.getView(R.id.itemLayout).setOnClickListener(new PhotoDirectoryClickListener(this, directory));

        } catch (Exception e) {

            this.fragment.handleError(e);

        }

    }
}
