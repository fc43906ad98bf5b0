/*
 * Receives the share type chosen in the work detail share dialog, and holds the click listener
 * that opened that dialog.
 */
package com.jalnenix.edum.fragment;

import com.galrolor.baselibrary.dialog.ShareDialog;
import com.galrolor.baselibrary.dialog.ShareListener;

class WorkDetailShareListener implements ShareListener {

    final WorkDetailClickListener parent;

    WorkDetailShareListener(WorkDetailClickListener parent) {

        this.parent = parent;
    }

    @Override
    public void onShareSelected(ShareDialog.ShareType shareType) {

    }
}
