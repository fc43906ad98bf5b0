/*
 * Turns pull-to-refresh and load-more gestures into student list requests: true for a refresh,
 * false to append. Both are skipped while the host is busy.
 */
package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListListener;

class StudentListRefreshListener implements XListListener {

    final StudentListFgm host;

    StudentListRefreshListener(StudentListFgm host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        if (!host.isBusy()) {
            host.requestUserList(true);
        }
    }

    @Override
    public void onLoadMore() {
        if (!host.isBusy()) {
            host.requestUserList(false);
        }
    }
}
