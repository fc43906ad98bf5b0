/*
 * Deletes the work shown on WorkDetailFgm once the user confirms: the fragment's comment dialog is
 * closed and deleteWork is called, with any exception reported through handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

/**
 * Confirm-button handler for the dialog opened from the detail click listener.
 */
class WorkDeleteConfirmListener implements View.OnClickListener {

    final WorkDetailClickListener parent;

    WorkDeleteConfirmListener(WorkDetailClickListener parent) {

        this.parent = parent;
    }

    @Override
    public void onClick(View view) {

        try {

            // The dialog is closed before the delete starts.
            parent.workDetailFgm.commentDialog.onTap();

            parent.workDetailFgm.deleteWork();

        } catch (Exception e) {

            parent.workDetailFgm.handleError(e);
        }
    }
}
