/*
 * Opens a WebViewFgm loaded with the book's buy URL through the adapter's fragment; any exception,
 * such as from a null fragment or book, is logged under BookAdapter.
 */
package com.jalnenix.edum.adapter;

import android.view.View;

import com.jalnenix.edum.entity.BookEntity;
import com.jalnenix.edum.fragment.common.WebViewFgm;

import utils.Logger;

class BookBuyClickListener implements View.OnClickListener {

    final BookAdapter adapter;
    BookEntity book;

    public BookBuyClickListener(BookAdapter adapter, BookEntity book) {
        this.adapter = adapter;
        this.book = book;
    }

    @Override
    public void onClick(View view) {
        try {
            WebViewFgm fgm = new WebViewFgm();
            fgm.setUrl(book.getUrl_buy());
            adapter.fragment.showFragment(fgm);
        }catch (Exception e)
        {
            Logger.logException(BookAdapter.class,e);
        }
    }
}
