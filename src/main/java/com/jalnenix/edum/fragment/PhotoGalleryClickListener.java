/*
 * Handles three controls on the gallery screen. The header cancels, rightText confirms the
 * selection, and btnCategory toggles the directory list with a slide animation. Each action is
 * skipped while the fragment is busy. A result leaves through notifyTargetNamed before safeBack,
 * and any exception goes to handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalnenix.edum.R;

class PhotoGalleryClickListener implements View.OnClickListener {

    final PhotoGalleryFgm fragment;

    PhotoGalleryClickListener(PhotoGalleryFgm fragment) {

        this.fragment = fragment;

    }

    @Override
    public void onClick(View v) {

        try {

            switch (v.getId()) {

                case R.id.headerView:

                    // Nothing happens while isBusy() reports true.
                    if (!this.fragment.isBusy()) {

                        // The target is told "result_cancel" with null data before the screen is
                        // left.
                        this.fragment.notifyTargetNamed("result_cancel", null);

                        this.fragment.safeBack();

                    }

                    break;

                case R.id.rightText:

                    if (!this.fragment.isBusy()) {

                        // An empty selection shows a toast and keeps the screen open.
                        if (this.fragment.photoPaths.size() == 0) {
                            this.fragment.showToast(this.fragment.getString(R.string.photo_gallery_null));

                            break;
                        }

                        // Only strictly more than limit is refused. With a limit of 9, a selection
                        // of 9 confirms, while 10 shows the limit toast.
                        if (this.fragment.photoPaths.size() > this.fragment.limit) {

                            this.fragment.showToast(String.format(this.fragment.getString(R.string.photo_limit), this.fragment.limit));

                            break;

                        }

                        // The fragment's photoPaths list itself is passed as the result data.
                        this.fragment.notifyTargetNamed("result_ok", this.fragment.photoPaths);

                        this.fragment.safeBack();

                    }

                    break;

                case R.id.btnCategory:

                    if (!this.fragment.isBusy()) {

                        // With no directory list, the button does nothing.
                        if (this.fragment.directoryList == null) {

                            break;

                        }

                        // GONE counts as closed. The list is made visible first so that the
                        // slide-in can be seen. Any other state, including INVISIBLE, takes the
                        // slide-out branch.
                        if (this.fragment.directoryList.getVisibility() == View.GONE) {

                            this.fragment.directoryList.setVisibility(View.VISIBLE);

                            this.fragment.directoryList.startAnimation(AnimationUtils.loadAnimation(this.fragment.getAppContext(), R.anim.slide_in_from_top));

                        } else {

                            // The slide-out leaves the list visible. PhotoGalleryAnimationListener
                            // hides it when the animation ends.
                            Animation animation = AnimationUtils.loadAnimation(this.fragment.getAppContext(), R.anim.slide_out_to_bottom);

                            animation.setAnimationListener(new PhotoGalleryAnimationListener(this));

                            this.fragment.directoryList.startAnimation(animation);

                        }

                    }

                    break;
            }

        } catch (Exception ex) {

            this.fragment.handleError(ex);

        }

    }
}
