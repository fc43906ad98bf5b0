/*
 * Preview callback that passes each camera frame it receives to the scan fragment's decodeImage as
 * raw bytes, with no file path.
 */
package com.jalnenix.edum.fragment;

import android.hardware.Camera;

class PreviewFrameListener implements Camera.PreviewCallback {
    final ScanFgm scanFragment;
    PreviewFrameListener(ScanFgm fragment){
        scanFragment = fragment;
    }
    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        scanFragment.decodeImage(bytes,null);
    }
}
