/*
 * Handles the message filter header. The three buttons select the thread, work and system tabs,
 * and the right text opens the tip dialog of whichever list page is current.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;

class MessageFilterClickListener implements View.OnClickListener {
    final MessageFilterFgm fragment;

    MessageFilterClickListener(MessageFilterFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.threadButton:
                    fragment.selectTab(0);
                    break;

                case R.id.workButton:
                    fragment.selectTab(1);
                    break;

                case R.id.systemButton:
                    fragment.selectTab(2);
                    break;

                case R.id.rightText:
                    // Page 0 is threads and page 1 is works; any other index, not only 2, falls to
                    // the system list.
                    int selected = fragment.pager.getCurrentItem();
                    if(selected == 0) {
                        fragment.threadListFgm.showTipDialog();
                    } else if(selected == 1) {
                        fragment.workListFgm.showTipDialog();
                    } else {
                        fragment.systemListFgm.showTipDialog();
                    }
                    break;
            }
        } catch (Exception e) {
            fragment.handleError(e);
        }
    }
}
