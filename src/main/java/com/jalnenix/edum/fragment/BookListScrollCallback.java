package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListListener;

/**
 * Refresh and load-more are ignored while a load is running, so book requests never overlap.
 */
class BookListScrollCallback implements XListListener {
    BookListScrollCallback(BookListFgm m_res) {
        this.m_res = m_res;
    }

    final BookListFgm m_res;

    @Override
    public void onRefresh() {
        if (!m_res.isLoading())
            m_res.loadBooks(true);
    }

    @Override
    public void onLoadMore() {
        if (!m_res.isLoading())
            m_res.loadBooks(false);
    }
}
