/*
 * Maps refresh and load-more on the work search list to loadWorks(true) and loadWorks(false). Both
 * are skipped while the fragment is busy.
 */
package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListListener;

class WorkSearchScrollListener implements XListListener {
    final WorkSearchFgm fragment;

    WorkSearchScrollListener(WorkSearchFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if(!fragment.isBusy())
            fragment.loadWorks(true);
    }

    @Override
    public void onLoadMore() {
        if(!fragment.isBusy())
            fragment.loadWorks(false);
    }
}
