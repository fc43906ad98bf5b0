/*
 * Handles clicks in CertificationFgm. Tapping either ID photo opens a single-photo picker tied to
 * the tapped view, and submit checks both status labels before uploading. Exceptions go to
 * handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;

class CertificationClickListener implements View.OnClickListener {
    CertificationClickListener(CertificationFgm fragment) {
        this.fragment = fragment;
    }

    final CertificationFgm fragment;

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.certification_front_iv:
                case R.id.certification_reverse_iv:{
                    // A tap while the fragment is busy is ignored, so no picker opens then.
                    if(fragment.isBusy())
                        return;
                    // The front and reverse photos share this case, and the view v kept by the
                    // callback tells them apart.
                    fragment.hideKeyboard();
                    // One photo, with a 630 by 330 output and the same aspect. The callback is set
                    // after the dialog opens and keeps the clicked view.
                    fragment.setLimit(1);
                    fragment.setOutputSize(630, 330);
                    fragment.setAspect(630, 330);
                    fragment.optionDialog.attach();
                    fragment.setCallback(new CertificationPhotoPickCallback(this, v));
                    break;
                }
                case R.id.certification_submit_cbtn:{
                    // A visible status label shows its message and stops the upload. The front is
                    // checked first, so with both labels visible only the front message shows.
                    if(fragment.frontStatusText.getVisibility() == View.VISIBLE){
                        fragment.showToast(R.string.certification_no_front);
                        break;
                    }
                    if(fragment.reverseStatusText.getVisibility() == View.VISIBLE){
                        fragment.showToast(R.string.certification_no_reverse);
                        break;
                    }
                    // Upload runs only when neither label is visible.
                    fragment.uploadImages();
                    break;
                }
            }
        } catch (Exception e) {
            fragment.handleError(e);
        }
    }
}
