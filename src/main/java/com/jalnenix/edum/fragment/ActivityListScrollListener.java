/*
 * Turns refresh and load-more gestures on the activity list into list loads. Both are ignored
 * while the fragment is busy; true asks for a refresh, false for more items.
 */
package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListListener;

class ActivityListScrollListener implements XListListener {
    ActivityListScrollListener(ActivityListFgm fragment) {
        this.fragment = fragment;
    }

    final ActivityListFgm fragment;

    @Override
    public void onRefresh() {
        if (fragment.isBusy()) return;

        fragment.loadList(true);
    }

    @Override
    public void onLoadMore() {
        if (fragment.isBusy()) return;

        fragment.loadList(false);
    }
}
