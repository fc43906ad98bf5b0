/*
 * Turns refresh and load-more on the scanned works list into loadWorks(true) and loadWorks(false).
 * Nothing happens while the fragment is busy.
 */
package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListListener;

class WorkScanListScrollListener implements XListListener {
    final WorkScanListFgm fragment;

    WorkScanListScrollListener(WorkScanListFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!fragment.isBusy())
            fragment.loadWorks(true);
    }

    @Override
    public void onLoadMore() {
        if (!fragment.isBusy())
            fragment.loadWorks(false);
    }
}
