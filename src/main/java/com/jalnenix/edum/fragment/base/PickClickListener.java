/*
 * Starts a one-photo pick for BaseSinglePhotoCreateFgm from either the choice button or the photo
 * button. It hides the keyboard, passes 960 to setMaxSide and 1 to setLimit, opens the photo
 * option dialog and sets PickResultCallback to receive the result.
 */
package com.jalnenix.edum.fragment.base;

import android.view.View;

import com.jalnenix.edum.R;

class PickClickListener implements View.OnClickListener {
    final BaseSinglePhotoCreateFgm fgm;

    PickClickListener(BaseSinglePhotoCreateFgm fgm) {
        this.fgm = fgm;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.create_pic_choice:
                case R.id.create_photo:
                    fgm.hideKeyboard();
                    fgm.setMaxSide(960);
                    fgm.setLimit(1);
                    fgm.optionDialog.attach();
                    // The callback is set after attach, in the same order AddImageClickListener
                    // uses.
                    fgm.setCallback(new PickResultCallback(this));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            fgm.handleError(e);
        }
    }
}
