/*
 * Removes the photo object captured at long-press time from the gallery when the delete dialog's
 * option is chosen, then refreshes the gallery. Unlike ImageDeleteConfirm, it removes by entity
 * rather than by index.
 */
package com.jalnenix.edum.fragment.base;

import com.galrolor.baselibrary.dialog.OptionListener;

import entities.OptionEntity;
import entities.PhotoEntity;

class PhotoDeleteConfirm implements OptionListener {
    final PhotoDeleteListener owner;
    final PhotoEntity photo;

    PhotoDeleteConfirm(PhotoDeleteListener owner, PhotoEntity photo) {
        this.owner = owner;
        this.photo = photo;
    }

    @Override
    public void onOptionSelected(OptionEntity optionEntity) {
        try {
            // Any option triggers the removal, because the dialog offers just the delete entry.
            owner.fgm.galleryView.remove(photo);
            owner.fgm.galleryView.refresh();
        } catch (Exception e) {
            owner.fgm.handleError(e);
        }
    }

}
