package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.BookEntity;

import app.contract.LifecycleListener;
import net.NetResult;

class BookDetailLoadCallback implements LifecycleListener {
    BookDetailLoadCallback(BookDetailFgm m_res) {
        this.m_res = m_res;
    }

    final BookDetailFgm m_res;

    @Override
    public void onEnter() {

    }

    @Override
    public void onEnterWith(NetResult r) {
        // The book must be stored before the views read from it. Each web view shows a different
        // field: description, content or parameter. All of them load as UTF-8 HTML with an empty
        // base URL.
        m_res.book = (BookEntity) (r.data);
        m_res.book.getViewMapping().bind(m_res.getRootView());
        m_res.slideView.setImageUrls(m_res.getAppContext(), m_res.book.getPhotoUrlList());
        m_res.commentWebView.loadDataWithBaseURL("", m_res.book.getDescription(), "text/html", "UTF-8", "");
        m_res.chapterWebView.loadDataWithBaseURL("", m_res.book.getContent(), "text/html", "UTF-8", "");
        m_res.introWebView.loadDataWithBaseURL("", m_res.book.getParameter(), "text/html", "UTF-8", "");
    }

    @Override
    public void onExit() {

    }

    @Override
    public void onExitWith(NetResult r) {

    }
}
