/*
 * Receives the share type chosen in the detail screen's share dialog, and holds the detail click
 * listener that opened that dialog.
 */
package com.jalnenix.edum.fragment;

import com.galrolor.baselibrary.dialog.ShareDialog.ShareType;
import com.galrolor.baselibrary.dialog.ShareListener;

class ThreadDetailShareListener implements ShareListener {
    ThreadDetailShareListener(ThreadDetailClickListener parent) {
        this.parent = parent;
    }

    final ThreadDetailClickListener parent;

    @Override
    public void onShareSelected(ShareType type) {}
}
