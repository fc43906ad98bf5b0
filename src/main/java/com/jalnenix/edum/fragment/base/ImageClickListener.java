/*
 * Opens the shared delete dialog when a gallery image is tapped and arms it with a confirm
 * listener that holds the tapped index.
 */
package com.jalnenix.edum.fragment.base;

import uicontrols.GalleryImageListener;

import view.CImageView;

class ImageClickListener implements GalleryImageListener {
    final BaseCreateFgm fgm;

    ImageClickListener(BaseCreateFgm fgm) {
        this.fgm = fgm;
    }

    @Override
    public void onImageClick(CImageView imageView, final int index) {
        try {
            fgm.deleteDialog.attach();
            fgm.deleteDialog.setOptionListener(new ImageDeleteConfirm(this, index));
        } catch (Exception e) {
            fgm.handleError(e);
        }
    }
}
