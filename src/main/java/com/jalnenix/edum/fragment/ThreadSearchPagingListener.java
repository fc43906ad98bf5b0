/*
 * Turns the search list's pull-to-refresh into loadThreads(true) and load-more into
 * loadThreads(false). Either gesture is ignored while the fragment is busy.
 */
package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListListener;

class ThreadSearchPagingListener implements XListListener {

    final ThreadSearchFgm threadSearchFgm;

    ThreadSearchPagingListener(ThreadSearchFgm threadSearchFgm) {

        this.threadSearchFgm = threadSearchFgm;
    }

    @Override
    public void onRefresh() {

        if (!threadSearchFgm.isBusy()) {

            threadSearchFgm.loadThreads(true);
        }
    }

    @Override
    public void onLoadMore() {

        if (!threadSearchFgm.isBusy()) {

            threadSearchFgm.loadThreads(false);
        }
    }
}
