/*
 * Removes the gallery image at the index captured at tap time when the delete dialog's option is
 * picked, then redraws the gallery.
 */
package com.jalnenix.edum.fragment.base;

import com.galrolor.baselibrary.dialog.OptionListener;

import entities.OptionEntity;

class ImageDeleteConfirm implements OptionListener {
    final ImageClickListener owner;
    final int index;

    ImageDeleteConfirm(ImageClickListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onOptionSelected(OptionEntity optionEntity) {
        try {
            // The chosen option is not checked, because the dialog's only option is the delete
            // entry.
            owner.fgm.galleryView.removeAt(index);
            owner.fgm.galleryView.refresh();
        } catch (Exception e) {
            owner.fgm.handleError(e);
        }
    }
}
