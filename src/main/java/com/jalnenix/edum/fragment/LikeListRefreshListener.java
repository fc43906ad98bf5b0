/*
 * Forwards pull-to-refresh and load-more on the like list to loadLikes with true and false, and
 * does nothing while the fragment is busy.
 */
package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListListener;

class LikeListRefreshListener implements XListListener {
    final LikeListFgm fragment;

    LikeListRefreshListener(LikeListFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!fragment.isBusy()) {
            fragment.loadLikes(true);
        }
    }

    @Override
    public void onLoadMore() {
        if (!fragment.isBusy()) {
            fragment.loadLikes(false);
        }
    }
}
