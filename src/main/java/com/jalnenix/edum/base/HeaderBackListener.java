/*
 * Keeps one screen and sends a title bar click to its safeBack, which does nothing once the screen
 * has left its activity.
 */
package com.jalnenix.edum.base;

import android.view.View;

/**
 * The title bar's default click: the screen goes back.
 */
class HeaderBackListener implements View.OnClickListener {
    final BaseFragment fragment;

    HeaderBackListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.safeBack();
    }
}
