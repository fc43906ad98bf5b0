/*
 * Maps pull-to-refresh to loadWorks(true) and load-more to loadWorks(false) on MyWorkListFgm.
 */
package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListListener;

class MyWorkPullRefreshListener implements XListListener {

    final MyWorkListFgm fragment;

    MyWorkPullRefreshListener (MyWorkListFgm fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // A gesture while isBusy is true is dropped, not queued.
        if(!fragment.isBusy()){
            fragment.loadWorks(true);
        }
    }
    @Override
    public void onLoadMore() {
        if(!fragment.isBusy()){
            fragment.loadWorks(false);
        }
    }
}
