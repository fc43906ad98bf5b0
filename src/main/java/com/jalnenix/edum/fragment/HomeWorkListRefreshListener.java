package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListViewListener;

class HomeWorkListRefreshListener implements XListViewListener {
    final HomeWorkListFgm fragment;

    HomeWorkListRefreshListener(HomeWorkListFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!fragment.isLoading()) {
            fragment.loadWorks(true);
        }
    }

    @Override
    public void onLoadMore() {
        if (!fragment.isLoading()) {
            fragment.loadWorks(false);
        }
    }
}
