package com.jalnenix.edum.adapter;

import android.view.View;

import com.jalnenix.edum.entity.BookEntity;
import com.jalnenix.edum.fragment.BookPushFgm;

import utils.Logger;

/**
 * Opens BookPushFgm for this book through BookAdapter1's fragment.
 */
class BookPushClickListener implements View.OnClickListener {

    final BookAdapter1 adapter;
    BookEntity book;

    public BookPushClickListener(BookAdapter1 adapter, BookEntity book) {
        this.adapter = adapter;
        this.book = book;
    }

    @Override
    public void onClick(View view) {
        // Exceptions are logged under BookAdapter1. With a null fragment the click does nothing
        // else.
        try {
            BookPushFgm fgm = new BookPushFgm();
            fgm.setBook(book);
            adapter.fragment.showFragment(fgm);
        }catch (Exception e)
        {
            Logger.logException(BookAdapter1.class,e);
        }
    }
}
