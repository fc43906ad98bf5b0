/*
 * Answers a long press on a gallery photo by opening the shared delete dialog with a confirm
 * listener bound to that photo; remove callbacks need no work here.
 */
package com.jalnenix.edum.fragment.base;

import entities.PhotoEntity;

import uicontrols.GalleryDeleteListener;

class PhotoDeleteListener implements GalleryDeleteListener {
    final BaseCreateFgm fgm;

    PhotoDeleteListener(BaseCreateFgm fgm) {
        this.fgm = fgm;
    }

    @Override
    public void onPhotoRemove(int index, PhotoEntity photoEntity) {
    }

    @Override
    public boolean onPhotoLongClick(int index, PhotoEntity photoEntity) {
        fgm.deleteDialog.attach();
        fgm.deleteDialog.setOptionListener(new PhotoDeleteConfirm(this, photoEntity));
        // Returns false, so this listener does not consume the long press.
        return false;
    }
}
