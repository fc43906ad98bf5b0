/*
 * Turns pull-to-refresh into requestList(true) and load-more into requestList(false) for
 * BookPushFgm.
 */
package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListListener;

class BookPushScrollCallback implements XListListener {
    BookPushScrollCallback(BookPushFgm fragment) {
        this.fragment = fragment;
    }

    final BookPushFgm fragment;

    @Override
    public void onRefresh() {
        // While the fragment is busy the gesture is dropped, and no request is queued.
        if (!fragment.isBusy())
            fragment.requestList(true);
    }

    @Override
    public void onLoadMore() {
        if (!fragment.isBusy())
            fragment.requestList(false);
    }
}
