package com.jalnenix.edum.adapter;

import android.view.View;

import com.jalnenix.edum.entity.BookEntity;
import com.jalnenix.edum.fragment.BookPushFgm;

import utils.Logger;

/**
 * Opens BookPushFgm for this book through RecommendBookAdapter's fragment.
 */
class BookPushClickListener implements View.OnClickListener {

    final RecommendBookAdapter adapter;
    BookEntity book;

    public BookPushClickListener(RecommendBookAdapter adapter, BookEntity book) {
        this.adapter = adapter;
        this.book = book;
    }

    @Override
    public void onClick(View view) {
        // Exceptions are logged under RecommendBookAdapter. With a null fragment the click does nothing
        // else.
        try {
            BookPushFgm fgm = new BookPushFgm();
            fgm.setBook(book);
            adapter.fragment.showFragment(fgm);
        }catch (Exception e)
        {
            Logger.logException(RecommendBookAdapter.class,e);
        }
    }
}
