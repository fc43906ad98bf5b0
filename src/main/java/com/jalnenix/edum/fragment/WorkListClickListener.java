/*
 * Handles the work list header. The action icon opens an empty editor, and the menu icon opens the
 * sort dialog and hooks its choices. The back icon opens work search limited to the list's
 * activity and user. Errors go to handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;

class WorkListClickListener implements View.OnClickListener {

    final WorkListFgm workListFgm;

    WorkListClickListener(WorkListFgm fragment) {

        this.workListFgm = fragment;
    }

    @Override
    public void onClick(View v) {

        try {

            switch (v.getId()) {

                case R.id.header_action_icon:

                    // The editor gets no work or mode here, unlike the edit path on the detail
                    // screen.
                    workListFgm.showFragment(new WorkCreateFgm());
                    break;

                case R.id.header_menu_icon:

                    workListFgm.sortDialog.attach();

                    // The option listener is attached on every tap, after the dialog is shown.
                    workListFgm.sortDialog.setOptionListener(new WorkListSortDialogListener(this));

                    break;

                case R.id.header_back_icon:

                    WorkSearchFgm workSearchFgm = new WorkSearchFgm();

                    workSearchFgm.setActivity(workListFgm.activity);
                    workSearchFgm.setUser(workListFgm.user);

                    workListFgm.showFragment(workSearchFgm);

                    break;
            }
        } catch (Exception e) {

            workListFgm.handleError(e);
        }
    }
}
