package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListListener;

/**
 * Refresh and load-more are ignored while a load is running, so requests never overlap.
 */
class BookPushScrollCallback implements XListListener {
    BookPushScrollCallback(BookPushFgm m_res) {
        this.m_res = m_res;
    }

    final BookPushFgm m_res;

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
