/*
 * Passes pull-to-refresh and load-more on the search list to loadWorks with true and false
 * respectively, and skips both while the search fragment reports itself busy.
 */
package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListListener;

class HomeworkSearchRefreshListener implements XListListener {
    final HomeworkSearchFgm fragment;

    HomeworkSearchRefreshListener(HomeworkSearchFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!fragment.isBusy()) {
            fragment.loadWorks(true);
        }
    }

    @Override
    public void onLoadMore() {
        if (!fragment.isBusy()) {
            fragment.loadWorks(false);
        }
    }
}
