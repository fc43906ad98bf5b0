package com.jalnenix.edum.fragment;

import android.view.View;

/**
 * Confirm in the option dialog closes it, then deletes the thread on the detail fragment.
 */
class ThreadDetailPopupClickListener implements View.OnClickListener {
    ThreadDetailPopupClickListener(ThreadDetailClickListener parent) {
        this.parent = parent;
    }

    final ThreadDetailClickListener parent;

    @Override
    public void onClick(View button) {
        try {
            parent.fragment.dialog.onTap();
            parent.fragment.deleteThread();
        } catch (Exception ex) {
            // Failures from either step go to the detail fragment's handleError.
            parent.fragment.handleError(ex);
        }
    }
}
