package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListViewListener;

/**
 * Turns the list's pull gestures into news loads.
 */
class NewsSearchPageListener implements XListViewListener {

    final NewsSearchFgm fragment;

    NewsSearchPageListener(NewsSearchFgm fragment) {

        this.fragment = fragment;

    }

    @Override
    public void onRefresh() {

        // Both gestures are ignored while pickAnimRes() reports true. Refresh passes true,
        // load-more passes false.
        if (!this.fragment.pickAnimRes())
            this.fragment.loadNews(true);

    }

    @Override
    public void onLoadMore() {

        if (!this.fragment.pickAnimRes())
            this.fragment.loadNews(false);

    }
}
