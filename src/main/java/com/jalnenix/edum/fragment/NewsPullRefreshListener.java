/*
 * Routes the news list's pull-to-refresh to loadNews(true) and load-more to loadNews(false),
 * dropping either gesture while the fragment is busy.
 */
package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListListener;

class NewsPullRefreshListener implements XListListener {

    final NewsListFgm fragment;

    NewsPullRefreshListener(NewsListFgm fragment){
        this.fragment = fragment;
    }
    @Override
    public void onRefresh() {
        if(!fragment.isBusy()){
            fragment.loadNews(true);
        }
    }
    @Override
    public void onLoadMore() {
        if(!fragment.isBusy()){
            fragment.loadNews(false);
        }
    }
}
