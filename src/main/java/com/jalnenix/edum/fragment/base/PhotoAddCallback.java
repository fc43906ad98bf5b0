/*
 * Receives the compressed photo paths from the pick started by AddImageClickListener and adds each
 * one to the create screen's gallery as a PhotoEntity.
 */
package com.jalnenix.edum.fragment.base;

import com.jalnenix.edum.fragment.PhotoCompressListener;

import entities.PhotoEntity;

import java.util.List;

class PhotoAddCallback implements PhotoCompressListener {
    final AddImageClickListener owner;

    PhotoAddCallback(AddImageClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onPhotosReady(List<String> pathes) {
        if (pathes.size() != 0) {
            // The gallery is refreshed after each photo rather than once at the end; a cancel
            // leaves the gallery unchanged.
            for (String filePath : pathes) {
                owner.fgm.galleryView.add(new PhotoEntity(filePath));
                owner.fgm.galleryView.refresh();
            }
        }
    }
}
