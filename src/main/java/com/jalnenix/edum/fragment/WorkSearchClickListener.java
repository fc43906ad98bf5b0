/*
 * Click listener for the work search screen. Any exception thrown while handling a click goes to
 * the fragment's handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

class WorkSearchClickListener implements View.OnClickListener {
    final WorkSearchFgm fragment;

    WorkSearchClickListener(WorkSearchFgm fragment) {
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
