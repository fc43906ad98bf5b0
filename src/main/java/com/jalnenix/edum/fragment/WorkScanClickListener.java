/*
 * Handles clicks on the work scan list header. The right text opens the option dialog and
 * headerView closes the screen. The back icon asks for camera permission and hands the result to a
 * WorkScanPermissionListener.
 */
package com.jalnenix.edum.fragment;

import android.Manifest;
import android.view.View;

import com.jalnenix.edum.R;

class WorkScanClickListener implements View.OnClickListener {
    final WorkScanListFgm fragment;

    WorkScanClickListener(WorkScanListFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.rightText:
                    fragment.optionDialog.attach();
                    break;
                case R.id.headerView:
                    fragment.safeBack();
                    break;
                case R.id.header_back_icon: {
                    String[] permissions = new String[] { Manifest.permission.CAMERA };
                    // Uses request code 0. The listener reaches the fragment through this object.
                    fragment.checkPermissions(permissions, 0, new WorkScanPermissionListener(this));
                } break;
            }
        } catch (Exception e) {
            fragment.handleError(e);
        }
    }
}
