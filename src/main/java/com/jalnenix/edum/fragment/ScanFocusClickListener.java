/*
 * On a tap, asks the camera to autofocus and reports the outcome to the fragment's focusCallback.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

class ScanFocusClickListener implements View.OnClickListener {

    final ScanFgm fragment;

    ScanFocusClickListener(ScanFgm fragment) {

        this.fragment = fragment;

    }

    @Override
    public void onClick(View v) {

        this.fragment.camera.autoFocus(this.fragment.focusCallback);

    }
}
