package com.jalnenix.edum.fragment;

import uicontrols.xlist.RefreshListener;

/**
 * Both triggers are dropped while a load is running, so this listener never starts overlapping
 * page requests.
 */
class FavoriteThreadLoadListener implements RefreshListener {

    final FavoriteThreadListFgm fragment;

    FavoriteThreadLoadListener(FavoriteThreadListFgm fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if(!fragment.isLoading()) fragment.loadPage(true);
    }

    @Override
    public void onLoadMore() {
        if(!fragment.isLoading()) fragment.loadPage(false);
    }
}
