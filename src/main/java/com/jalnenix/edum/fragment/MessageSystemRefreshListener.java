package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListViewListener;

class MessageSystemRefreshListener implements XListViewListener {
    final MessageSystemListFgm fragment;

    MessageSystemRefreshListener(MessageSystemListFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!fragment.isLoading()) {
            fragment.loadList(true);
        }
    }

    @Override
    public void onLoadMore() {
        if (!fragment.isLoading()) {
            fragment.loadList(false);
        }
    }
}
