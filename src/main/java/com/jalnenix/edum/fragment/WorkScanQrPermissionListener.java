/*
 * Completes the camera permission request for the QR code option. When CAMERA is granted, or the
 * device runs below Android M, a QRCodeFgm opens and reports to WorkScanListFgm under
 * notify_qr_result. Otherwise a toast is shown.
 */
package com.jalnenix.edum.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import com.jalnenix.edum.R;
import com.jalnenix.edum.fragment.common.QRCodeFgm;

import view.PermissionCallback;

class WorkScanQrPermissionListener implements PermissionCallback {
    final WorkScanOptionListener listener;

    WorkScanQrPermissionListener(WorkScanOptionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first entry is checked, since the request asks for CAMERA alone.
        if ((permissions[0].equals(Manifest.permission.CAMERA) && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            QRCodeFgm fgm = new QRCodeFgm();
            fgm.setTarget(WorkScanListFgm.class, "notify_qr_result");
            listener.fragment.showFragment(fgm);
        }
        else
            listener.fragment.showToast(R.string.msg_no_permission_camera);
    }
}
