/*
 * Click listener for the agreement screen. Any exception raised while handling a click is sent to
 * the fragment's handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

class AgreementClickListener implements View.OnClickListener {
    final AgreementFgm fragment;

    AgreementClickListener(AgreementFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                default:

            }
        }
        catch (Exception ex){
            fragment.handleError(ex);
        }
    }
}
