package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListListener;

/**
 * Refresh and load-more are ignored while a load is running, so searches never overlap.
 */
class BookSearchScrollCallback implements XListListener {
    BookSearchScrollCallback(BookSearchFgm m_res) {
        this.m_res = m_res;
    }

    final BookSearchFgm m_res;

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
