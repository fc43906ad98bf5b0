/*
 * Fills BookDetailFgm from a loaded book. The result is stored as the fragment's book and bound to
 * the root view through its view mapping, its photo URLs go to the slide view, and three web views
 * show its HTML fields.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.BookEntity;

import app.contract.LifecycleListener;
import net.NetResult;

class BookDetailLoadCallback implements LifecycleListener {
    BookDetailLoadCallback(BookDetailFgm fragment) {
        this.fragment = fragment;
    }

    final BookDetailFgm fragment;

    @Override
    public void onEnter() {

    }

    @Override
    public void onEnterWith(NetResult r) {
        // There is no try/catch here. Data of the wrong type throws at the cast, and null data
        // throws at getViewMapping, so either exception leaves onEnterWith.
        fragment.book = (BookEntity) (r.data);
        fragment.book.getViewMapping().bind(fragment.getRootView());
        fragment.slideView.setImageUrls(fragment.getAppContext(), fragment.book.getPhotoUrlList());
        // Each web view gets empty base and history URLs and text/html in UTF-8. The description
        // goes to commentWebView, the content to chapterWebView and the parameter to introWebView.
        fragment.commentWebView.loadDataWithBaseURL("", fragment.book.getDescription(), "text/html", "UTF-8", "");
        fragment.chapterWebView.loadDataWithBaseURL("", fragment.book.getContent(), "text/html", "UTF-8", "");
        fragment.introWebView.loadDataWithBaseURL("", fragment.book.getParameter(), "text/html", "UTF-8", "");
    }

    @Override
    public void onExit() {

    }

    @Override
    public void onExitWith(NetResult r) {

    }
}
