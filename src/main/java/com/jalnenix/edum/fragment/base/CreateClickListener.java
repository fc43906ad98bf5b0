/*
 * Routes taps on the create screen's emoji toggle, category field and add-image button; any
 * exception goes to the fragment's handleError.
 */
package com.jalnenix.edum.fragment.base;

import android.view.View;

import com.jalnenix.edum.R;

class CreateClickListener implements View.OnClickListener {
    final BaseCreateFgm fgm;

    CreateClickListener(BaseCreateFgm fgm) {
        this.fgm = fgm;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.create_smile_toggle:
                    // Flips the toggle first, then shows the emoji panel only when the toggle is
                    // now selected.
                    fgm.smileToggle.setSelected(!fgm.smileToggle.isSelected());
                    fgm.smileView.setVisibility(fgm.smileToggle.isSelected() ? View.VISIBLE : View.GONE);
                    break;
                case R.id.create_category:
                    BaseCreateFgm.callShowCategoryPicker(fgm);
                    break;
                // The button adds a picture as the gallery's own add cell does.
                case R.id.create_image_add:
                    new AddImageClickListener(fgm).onAddClick();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            fgm.handleError(e);
        }
    }

}
