/*
 * Turns pull-to-refresh and load-more on the activity search list into loadSearch calls, true for
 * a refresh and false for the next page. Both are skipped while the fragment is busy.
 */
package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListListener;

class ActivitySearchScrollListener implements XListListener {
    final ActivitySearchFgm fragment;

    ActivitySearchScrollListener(ActivitySearchFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!fragment.isBusy()) // 加载数据。
            fragment.loadSearch(true);
    }

    @Override
    public void onLoadMore() {
        if (!fragment.isBusy())
            fragment.loadSearch(false);
    }
}
