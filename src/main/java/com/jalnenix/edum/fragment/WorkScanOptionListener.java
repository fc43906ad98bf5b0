/*
 * Acts on the option chosen from the scan list's dialog, matched by its key. The QR code and
 * take-photo options first ask for camera permission and continue in their own permission
 * listeners. The gallery option opens a scan screen and the picture picker. Other keys do nothing.
 */
package com.jalnenix.edum.fragment;

import android.Manifest;

import entities.OptionEntity;

import com.galrolor.baselibrary.dialog.OptionListener;

class WorkScanOptionListener implements OptionListener {
    final WorkScanListFgm fragment;

    WorkScanOptionListener(WorkScanListFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionSelected(OptionEntity item) {
        switch (item.getKey()){
            case "key_option_qrcode":{
                String[] permissions = new String[] { Manifest.permission.CAMERA };
                fragment.checkPermissions(permissions, 0, new WorkScanQrPermissionListener(this));
            }
            break;
            case "takePhoto":{
                String[] permissions = new String[] { Manifest.permission.CAMERA };
                fragment.checkPermissions(permissions, 0, new WorkScanTakePhotoPermissionListener(this));
            }
            break;
            case "gallery":{
                // The picked picture is read on a scan screen, as the scan tab's album does; the
                // record is reported back to this list.
                ScanFgm fgm = new ScanFgm();
                fgm.setTarget(WorkScanListFgm.class, "notify_qr_result");
                fragment.showFragment(fgm);
                // The picker is limited to one picture, and its callback is set after openGallery.
                // The callback passes the pick to a ScanClickListener on the new scan screen.
                fragment.setLimit(1);
                fragment.openGallery();
                fragment.setCallback(new ScanPhotoPickCallback(new ScanClickListener(fgm)));
            }
                break;
        }
    }
}
