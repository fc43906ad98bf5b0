/*
 * Reacts to ID card image loads on the certification screen by clearing that card's placeholder
 * views, chosen by which image view finished loading.
 */
package com.jalnenix.edum.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.jalnenix.edum.R;

import view.ImageLoadListener;

/**
 * Once an ID card image has loaded, hides the tips layout and the status text of that same card.
 */
class CertificationHideListener implements ImageLoadListener{

    /**
     * Owning fragment; its findView and its front and reverse status text fields are read on each
     * load.
     */
    final CertificationFgm fragment;

    CertificationHideListener(CertificationFgm fragment){
        this.fragment = fragment;
    }

    /**
     * Nothing changes when loading begins; the placeholders stay until the image arrives.
     */
    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoaded(View view, Bitmap bitmap) {
        // Views with any other id fall through the switch and nothing is hidden.
        switch (view.getId()){
            case R.id.certification_front_iv:
                fragment.findView(R.id.certification_idcard1_tips_layout).setVisibility(View.GONE);
                fragment.frontStatusText.setVisibility(View.GONE);
                break;
            case R.id.certification_reverse_iv:
                fragment.findView(R.id.certification_idcard2_tips_layout).setVisibility(View.GONE);
                fragment.reverseStatusText.setVisibility(View.GONE);
                break;
        }
    }
}
