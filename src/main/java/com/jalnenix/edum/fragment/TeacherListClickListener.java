/*
 * Handles the confirm text in the teacher list header: the chosen users are handed to the
 * fragment's target and the list is left.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;

class TeacherListClickListener implements View.OnClickListener {
    TeacherListClickListener(TeacherListFgm fragment) {
        this.fragment = fragment;
    }

    final TeacherListFgm fragment;

    @Override
    public void onClick(View button) {
        try {
            switch (button.getId()) {
                case R.id.rightText:
                    if (fragment.isBusy()) return;

                    // Confirming with nobody picked shows a toast and keeps the list open. The
                    // busy check before it ignores taps while a load runs.
                    if (fragment.userMap.size() == 0) {
                        fragment.showToast(R.string.msg_select_emptry_user);
                        return;
                    }

                    // The whole userMap, keyed by user id, is passed on before the list goes back.
                    fragment.notifyTarget(fragment.userMap);

                    fragment.safeBack();
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            fragment.handleError(ex);
        }
    }
}
