package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListViewListener;

class HomeworkSearchRefreshListener implements XListViewListener {
    final HomeworkSearchFgm fragment;

    HomeworkSearchRefreshListener(HomeworkSearchFgm fragment) {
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
