/*
 * Ties the scan camera to the life of the preview surface. The camera is started through takePhoto
 * once the surface exists and released when the surface is destroyed. Size changes are ignored.
 */
package com.jalnenix.edum.fragment;

import android.view.SurfaceHolder;

class ScanSurfaceCallback implements SurfaceHolder.Callback {

    final ScanFgm fragment;

    ScanSurfaceCallback(ScanFgm fragment) {

        this.fragment = fragment;

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // The camera waits for the surface so that the preview has a surface to draw on.
        this.fragment.takePhoto();

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        // Destroying the surface releases the camera, so it is not held once the preview is gone.
        this.fragment.releaseCamera();

    }
}
