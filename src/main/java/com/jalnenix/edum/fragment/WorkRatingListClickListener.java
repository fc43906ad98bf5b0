/*
 * Click listener for the work rating list screen. Any exception thrown while handling a click is
 * passed to the fragment's handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

class WorkRatingListClickListener implements View.OnClickListener {
    final WorkRatingListFgm fragment;

    WorkRatingListClickListener(WorkRatingListFgm fragment) {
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
