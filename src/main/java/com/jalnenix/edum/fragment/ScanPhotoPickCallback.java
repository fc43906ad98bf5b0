package com.jalnenix.edum.fragment;

import java.util.List;

/**
 * Sends the first picked photo from the scan screen to handling and upload.
 */
class ScanPhotoPickCallback implements PhotoCompressListener {

    final ScanClickListener parent;

    ScanPhotoPickCallback(ScanClickListener parent) {

        this.parent = parent;

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPhotosReady(List<String> compressedPhotos) {

        // An empty result is ignored. Only the first photo is used.
        if (compressedPhotos.size() == 0)
            return;

        this.parent.fragment.handleSinglePath(compressedPhotos.get(0));

        this.parent.fragment.uploadImage(null, compressedPhotos.get(0));

    }
}
