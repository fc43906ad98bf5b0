/*
 * Opens BookDetailFgm for the clicked book through the adapter's fragment; any exception,
 * including one from a null fragment, is logged under BookAdapter and the click has no other
 * effect.
 */
package com.jalnenix.edum.adapter;

import android.view.View;

import com.jalnenix.edum.entity.BookEntity;
import com.jalnenix.edum.fragment.BookDetailFgm;

import utils.Logger;

class BookDetailClickListener implements View.OnClickListener {

    final BookAdapter adapter;
    BookEntity book;

    public BookDetailClickListener(BookAdapter adapter, BookEntity book) {
        this.adapter = adapter;
        this.book = book;
    }

    @Override
    public void onClick(View view) {
        try {
            BookDetailFgm fgm = new BookDetailFgm();
            fgm.setBook(book);
            adapter.fragment.showFragment(fgm);
        }catch (Exception e)
        {
            Logger.logException(BookAdapter.class,e);
        }
    }
}
