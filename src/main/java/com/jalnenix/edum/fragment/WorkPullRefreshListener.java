/*
 * Routes pull-to-refresh on the work message list to loadList(true) and load-more to
 * loadList(false), ignoring both while MessageWorkListFgm is busy.
 */
package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListListener;

class WorkPullRefreshListener implements XListListener {

    final MessageWorkListFgm fragment;

    WorkPullRefreshListener(MessageWorkListFgm fragment){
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
