/*
 * Applies a sort choice from the work list dialog by changing the list's state and reloading.
 */
package com.jalnenix.edum.fragment;

import com.galrolor.baselibrary.dialog.OptionListener;
import entities.OptionEntity;

class WorkListSortDialogListener implements OptionListener {

    final WorkListClickListener parent;

    WorkListSortDialogListener(WorkListClickListener parent) {

        this.parent = parent;
    }

    @Override
    public void onOptionSelected(OptionEntity option) {

        // Key "0" maps to state "1", and any other key maps to "5".
        String state = option.getKey().equals("0") ? "1" : "5";

        // Choosing the current sort does nothing; a change resets to page 1 before reloading.
        if (!parent.workListFgm.state.equals(state)) {

            parent.workListFgm.state = state;
            parent.workListFgm.listView.pageIndex = 1;
            parent.workListFgm.loadWorks(true);
        }
    }
}
