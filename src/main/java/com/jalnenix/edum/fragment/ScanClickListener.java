/*
 * Dispatches the scan screen's buttons. They go back, open the scan list, switch between watermark
 * and QR modes, toggle the flash torch, or pick one gallery photo to decode instead of a camera
 * frame. Any exception goes to handleError.
 */
package com.jalnenix.edum.fragment;

import android.hardware.Camera;
import android.view.View;

import com.jalnenix.edum.R;

class ScanClickListener implements View.OnClickListener {

    final ScanFgm fragment;

    ScanClickListener(ScanFgm fragment) {

        this.fragment = fragment;

    }

    @Override
    public void onClick(View v) {

        try {

            switch (v.getId()) {

                case R.id.btnBack:

                    this.fragment.safeBack();

                    break;

                // Opens WorkScanListFgm on top of the scan screen.
                case R.id.btnScannerFourth:

                    this.fragment.showFragment(new WorkScanListFgm());

                    break;

                // watermarkButton and qrButton act as a pair, and choosing one clears the other.
                case R.id.btnScannerSecond:

                    // watermarkButton and qrButton act as a pair. Selecting one clears the other.
                    this.fragment.qrButton.setSelected(false);

                    this.fragment.watermarkButton.setSelected(true);

                    break;

                case R.id.btnScannerThird:

                    this.fragment.qrButton.setSelected(true);

                    this.fragment.watermarkButton.setSelected(false);

                    break;

                case R.id.btnScannerFirst:

                    // The flash toggles only while a camera is open.
                    if (this.fragment.camera != null) {

                        Camera.Parameters parameters = this.fragment.camera.getParameters();

                        // Torch mode switches to off, and any other mode switches to torch. The
                        // flash icon changes to match.
                        if (parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)) {

                            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

                            this.fragment.flashButton.setImageResource(R.drawable.icon_scan_flash_disabled);

                        } else {

                            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);

                            this.fragment.flashButton.setImageResource(R.drawable.icon_scan_flash_enabled);

                        }

                        // The new flash mode takes effect only once the parameters are set back on
                        // the camera.
                        this.fragment.camera.setParameters(parameters);

                    }

                    break;

                case R.id.rightText:

                    // The current camera is released before one photo is picked from the gallery;
                    // ScanPhotoPickCallback gets it.
                    this.fragment.releaseCamera();

                    // A limit of 1 makes the gallery pick return at most one photo.
                    this.fragment.setLimit(1);

                    this.fragment.openGallery();

                    // The callback is set after openGallery; ScanPhotoPickCallback receives the
                    // picked photo when the pick completes.
                    this.fragment.setCallback(new ScanPhotoPickCallback(this));

                    break;


            }

        } catch (Exception ex) {

            this.fragment.handleError(ex);

        }

    }
}
