package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListListener;

/**
 * Refresh and load-more are ignored while a load is running, so searches never overlap.
 */
class BlogSearchScrollCallback implements XListListener {
    BlogSearchScrollCallback(BlogSearchFgm m_res) {
        this.m_res = m_res;
    }

    final BlogSearchFgm m_res;

    @Override
    public void onRefresh() {
        if (!m_res.isBusy())
            m_res.requestList(true);
    }

    @Override
    public void onLoadMore() {
        if (!m_res.isBusy())
            m_res.requestList(false);
    }
}
