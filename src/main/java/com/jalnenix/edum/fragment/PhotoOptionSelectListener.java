/*
 * Maps the photo option dialog's choice to an action. The key "takePhoto" calls takePhoto,
 * "gallery" calls openGallery, and any other key is ignored.
 */
package com.jalnenix.edum.fragment;

import entities.OptionEntity;

import com.galrolor.baselibrary.dialog.OptionListener;

class PhotoOptionSelectListener implements OptionListener {

    final PhotoOptionDialogFgm fragment;

    PhotoOptionSelectListener(PhotoOptionDialogFgm fragment) {

        this.fragment = fragment;

    }

    @Override
    public void onOptionSelected(OptionEntity entity) {

        // A switch on a String throws NullPointerException when the key is null.
        switch (entity.getKey()) {

            case "takePhoto":

                this.fragment.takePhoto();

                break;

            case "gallery":

                this.fragment.openGallery();

                break;

        }

    }

}
