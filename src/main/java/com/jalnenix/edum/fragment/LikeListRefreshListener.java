package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListViewListener;

class LikeListRefreshListener implements XListViewListener {
    final LikeListFgm fragment;

    LikeListRefreshListener(LikeListFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!fragment.isLoading()) {
            fragment.loadLikes(true);
        }
    }

    @Override
    public void onLoadMore() {
        if (!fragment.isLoading()) {
            fragment.loadLikes(false);
        }
    }
}
