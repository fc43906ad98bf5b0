/*
 * Click handler for the student list screen. Its switch lists no view ids, so a click only passes
 * through the exception guard.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

class StudentListClickListener implements View.OnClickListener {

    final StudentListFgm host;

    StudentListClickListener(StudentListFgm host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {

            }

        } catch (Exception ex) {
            host.handleError(ex);
        }
    }
}
