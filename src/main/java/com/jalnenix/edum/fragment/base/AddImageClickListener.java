/*
 * Handles taps on the create screen's add-image cell. It allows at most three images: when the
 * gallery is full it shows a toast, otherwise it opens the photo option dialog with
 * PhotoAddCallback as the receiver.
 */
package com.jalnenix.edum.fragment.base;

import com.jalnenix.edum.R;

import uicontrols.GalleryAddListener;

class AddImageClickListener implements GalleryAddListener {
    final BaseCreateFgm fgm;

    AddImageClickListener(BaseCreateFgm fgm) {
        this.fgm = fgm;
    }

    @Override
    public void onAddClick() {
        try {
            if (fgm.galleryView.getImageCount() >= 3) {
                fgm.showToast(fgm.getString(R.string.stu_image_limit, "3"));
            } else {
                fgm.hideKeyboard();
                fgm.setMaxSide(960);
                // The pick limit is whatever room is left; with one image already in the gallery,
                // 3 - 1 = 2 more may be picked.
                fgm.setLimit(3 - fgm.galleryView.getImageCount());
                fgm.optionDialog.attach();
                fgm.setCallback(new PhotoAddCallback(this));
            }
        } catch (Exception e) {
            fgm.handleError(e);
        }
    }
}
