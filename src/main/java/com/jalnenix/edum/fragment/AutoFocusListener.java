/*
 * Camera autofocus callback for the scan fragment: while the fragment's focusState is nonzero, a
 * successful focus asks for one preview frame through the fragment's previewCallback, and a failed
 * focus asks for focus again.
 */
package com.jalnenix.edum.fragment;

import android.hardware.Camera;
import android.util.Log;

import utils.DateUtils;

class AutoFocusListener implements Camera.AutoFocusCallback {
    final ScanFgm scanFragment;
    AutoFocusListener(ScanFgm fragment){
        scanFragment = fragment;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if(scanFragment.focusState!=0){
            if(success){
                Log.e("qqqqqqqqqq", DateUtils.format("MM-dd HH:mm:SS",System.currentTimeMillis()));
                camera.setOneShotPreviewCallback(scanFragment.previewCallback);
            }else {
                scanFragment.requestFocus();
            }
        }
    }
}
