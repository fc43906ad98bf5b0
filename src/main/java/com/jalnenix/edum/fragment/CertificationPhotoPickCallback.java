/*
 * Receives the compressed photo paths of a pick made from the certification screen and passes the
 * first path, with the chosen view, to the fragment's setImage; a cancel does nothing.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import java.util.List;

/**
 * Shows the first compressed photo in the chosen view; any further results are ignored.
 */
class CertificationPhotoPickCallback implements PhotoCompressListener{

    final CertificationClickListener owner;
    final View view;

    CertificationPhotoPickCallback(CertificationClickListener owner, View view){
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onPhotosReady(List<String> results) {
        try {
            // An empty result list leaves the view unchanged.
            if (results.size() != 0){
                // Any exception from setImage goes to handleError, which logs it and shows the
                // generic error toast.
                owner.fragment.setImage(view, results.get(0));
            }
        }catch (Exception ex){owner.fragment.handleError(ex);}
    }
}
