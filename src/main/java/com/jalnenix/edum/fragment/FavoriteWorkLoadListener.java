package com.jalnenix.edum.fragment;

import uicontrols.xlist.RefreshListener;

/**
 * Both triggers are dropped while a load is running, so this listener never starts overlapping
 * page requests.
 */
class FavoriteWorkLoadListener implements RefreshListener {

    final FavoriteWorkListFgm fragment;

    FavoriteWorkLoadListener(FavoriteWorkListFgm fragment){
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
