/*
 * Closes the emoji panel and deselects its toggle whenever the input box is touched; returning
 * false leaves the touch for the box to handle as usual.
 */
package com.jalnenix.edum.fragment.base;

import android.view.MotionEvent;
import android.view.View;

class InputTouchListener implements View.OnTouchListener {
    final BaseInputFgm fgm;

    InputTouchListener(BaseInputFgm fgm) {
        this.fgm = fgm;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fgm.smilePanel.setVisibility(View.GONE);
        fgm.smileToggle.setSelected(false);
        return false;
    }
}
