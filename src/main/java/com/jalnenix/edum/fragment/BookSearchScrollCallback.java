/*
 * Turns pull-to-refresh into requestList(true) and load-more into requestList(false) for
 * BookSearchFgm.
 */
package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListListener;

class BookSearchScrollCallback implements XListListener {
    BookSearchScrollCallback(BookSearchFgm fragment) {
        this.fragment = fragment;
    }

    final BookSearchFgm fragment;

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
