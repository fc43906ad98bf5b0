package com.jalnenix.edum.fragment;

import java.util.List;

/**
 * Logs the first picked photo from the scan screen and decodes it in place of a camera frame.
 */
class ScanPhotoPickCallback implements PhotoCompressListener {

    final ScanClickListener parent;

    ScanPhotoPickCallback(ScanClickListener parent) {

        this.parent = parent;

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onPhotosReady(List<String> compressedPhotos) {

        // An empty result is ignored. Only the first photo is used.
        if (compressedPhotos.size() == 0)
            return;

        this.parent.fragment.logAll(new String[]{compressedPhotos.get(0)});

        this.parent.fragment.decodeImage(null, compressedPhotos.get(0));

    }
}
