/*
 * Infers the soft-keyboard state from layout passes by measuring how much shorter the fragment's
 * root view is than the window's root view. The first pass scrolls to the pending row and
 * schedules notify_keyboard_once. After that broadcast clears keyboardWatching, reaching the
 * minimum gap reports the keyboard hidden and reaching the maximum scrolls again.
 */
package com.jalnenix.edum.fragment.base;

import android.view.ViewTreeObserver;

import view.CFragment;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseInputFgm fgm;

    KeyboardLayoutListener(BaseInputFgm fgm) {
        this.fgm = fgm;
    }

    @Override
    public void onGlobalLayout() {
        int newHeight = fgm.getRootView().getRootView().getHeight() - fgm.getRootView().getHeight();
        fgm.maxHeight = Math.max(fgm.maxHeight, newHeight);
        fgm.minHeight = Math.min(fgm.minHeight, newHeight);
        if (fgm.firstLayoutPending) {
            fgm.firstLayoutPending = false;
            fgm.scrollToPending();
            CFragment.broadcast(fgm.getClass(), "notify_keyboard_once", 500L);
        } else {
            if (!fgm.keyboardWatching) {
                // lastHeight stops a state from being reported twice. For example, with gaps of 0
                // closed and 800 open, a pass at 0 after lastHeight 800 fires onKeyboardHidden
                // once and sets lastHeight to 0.
                if (newHeight == fgm.minHeight && fgm.lastHeight != newHeight) {
                    fgm.onKeyboardHidden();
                    fgm.lastHeight = fgm.minHeight;
                } else {
                    if (newHeight == fgm.maxHeight && fgm.lastHeight != newHeight) {
                        fgm.scrollToPending();
                        fgm.lastHeight = fgm.maxHeight;
                    }
                }
            }
        }
    }
}
