/*
 * Connects the refreshable list to the fragment's page loading: refresh calls loadPage(true),
 * load-more calls loadPage(false).
 */
package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListListener;

class FavoriteThreadLoadListener implements XListListener {

    final FavoriteThreadListFgm fragment;

    FavoriteThreadLoadListener(FavoriteThreadListFgm fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Skipped while the fragment is busy, so loads don't overlap.
        if(!fragment.isBusy()) fragment.loadPage(true);
    }

    @Override
    public void onLoadMore() {
        if(!fragment.isBusy()) fragment.loadPage(false);
    }
}
