/*
 * Click handler for the like list page; whatever is thrown while handling a tap goes to the
 * fragment's handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

class LikeListClickListener implements View.OnClickListener {
    final LikeListFgm fragment;

    LikeListClickListener(LikeListFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {

            }
        } catch (Exception e) {
            fragment.handleError(e);
        }
    }
}
