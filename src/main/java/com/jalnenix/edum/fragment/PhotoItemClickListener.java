/*
 * Unless the fragment is busy, opens a full-screen viewer over the gallery's photos, starting at
 * the tapped cell and reading the photos from disk.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

class PhotoItemClickListener implements View.OnClickListener {

    final PhotoGalleryImageLoadCallback parent;

    PhotoItemClickListener(PhotoGalleryImageLoadCallback parent) {

        this.parent = parent;

    }

    @Override
    public void onClick(View v) {

        try {

            if (!this.parent.adapter.fragment.isBusy()) {

                PhotoViewFgm photoViewFgm = new PhotoViewFgm();

                // The whole data list is passed, not only the selection, so the viewer can page
                // through every photo in the gallery.
                photoViewFgm.setPhotoList(this.parent.adapter.fragment.photoAdapter.getDataList());

                photoViewFgm.setType(PhotoViewFgm.Type.Disk);

                // The start index is the position captured when the cell was bound.
                photoViewFgm.setCurrentIndex(this.parent.position);

                this.parent.adapter.fragment.showFragment(photoViewFgm);

            }

        } catch (Exception ex) {

            this.parent.adapter.fragment.handleError(ex);

        }

    }
}
