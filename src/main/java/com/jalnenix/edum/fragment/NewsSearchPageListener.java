package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListListener;

/**
 * Turns the list's pull gestures into news loads.
 */
class NewsSearchPageListener implements XListListener {

    final NewsSearchFgm fragment;

    NewsSearchPageListener(NewsSearchFgm fragment) {

        this.fragment = fragment;

    }

    @Override
    public void onRefresh() {

        // Both gestures are ignored while isBusy() reports true. Refresh passes true,
        // load-more passes false.
        if (!this.fragment.isBusy())
            this.fragment.loadNews(true);

    }

    @Override
    public void onLoadMore() {

        if (!this.fragment.isBusy())
            this.fragment.loadNews(false);

    }
}
