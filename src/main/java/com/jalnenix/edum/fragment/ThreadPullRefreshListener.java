/*
 * Routes pull-to-refresh on the thread list to loadList(true) and load-more to loadList(false),
 * doing nothing while MessageThreadListFgm is busy.
 */
package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListListener;

class ThreadPullRefreshListener implements XListListener {

    final MessageThreadListFgm fragment;

    ThreadPullRefreshListener(MessageThreadListFgm fragment){
        this.fragment = fragment;
    }
    @Override
    public void onRefresh() {
        if(!fragment.isBusy()){
            fragment.loadList(true);
        }
    }
    @Override
    public void onLoadMore() {
        if(!fragment.isBusy()){
            fragment.loadList(false);
        }
    }
}
