/*
 * Maps refresh and load-more gestures on the thread list to loadThreads(true) and
 * loadThreads(false). Either gesture is dropped while the fragment is busy, so requests don't
 * overlap.
 */
package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListListener;

class ThreadListScrollListener implements XListListener {
    ThreadListScrollListener(ThreadListFgm fragment) {
        this.fragment = fragment;
    }

    final ThreadListFgm fragment;

    @Override
    public void onRefresh() {
        if (fragment.isBusy()) return;

        fragment.loadThreads(true);
    }

    @Override
    public void onLoadMore() {
        if (fragment.isBusy()) return;

        fragment.loadThreads(false);
    }
}
