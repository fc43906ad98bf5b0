/*
 * Turns pull-to-refresh into loadWorks(true) and load-more into loadWorks(false), skipping either
 * gesture while the work list is busy.
 */
package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListListener;

class WorkListPagingListener implements XListListener {

    final WorkListFgm workListFgm;

    WorkListPagingListener(WorkListFgm workListFgm) {

        this.workListFgm = workListFgm;
    }

    @Override
    public void onRefresh() {

        if (!workListFgm.isBusy()) {

            workListFgm.loadWorks(true);
        }
    }

    @Override
    public void onLoadMore() {

        if (!workListFgm.isBusy()) {

            workListFgm.loadWorks(false);
        }
    }
}
