/*
 * Finishes the camera permission request started from the scan list header. If the permission is
 * granted, or the device runs below Android M, it opens a ScanFgm that reports to WorkScanListFgm
 * under notify_qr_result. Otherwise it shows a no-permission toast.
 */
package com.jalnenix.edum.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import com.jalnenix.edum.R;

import view.PermissionCallback;

class WorkScanPermissionListener implements PermissionCallback {
    final WorkScanClickListener listener;

    WorkScanPermissionListener(WorkScanClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int requestCode, String[] permissions, int[] grantResults) {
        if ((permissions[0].equals(Manifest.permission.CAMERA) && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ScanFgm fgm = new ScanFgm();
            fgm.setTarget(WorkScanListFgm.class, "notify_qr_result");
            listener.fragment.showFragment(fgm);
        } else
            listener.fragment.showToast(R.string.msg_no_permission_camera);
    }
}
