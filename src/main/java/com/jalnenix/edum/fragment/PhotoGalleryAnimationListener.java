/*
 * Completes the slide-out of the gallery's directory list. The list is set to GONE only when the
 * animation ends, so it stays on screen while it slides away.
 */
package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.animation.Animation;

class PhotoGalleryAnimationListener implements Animation.AnimationListener {

    final PhotoGalleryClickListener owner;

    PhotoGalleryAnimationListener(PhotoGalleryClickListener owner) {

        this.owner = owner;

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // The fragment is reached through the owning click listener.
        this.owner.fragment.directoryList.setVisibility(View.GONE);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
