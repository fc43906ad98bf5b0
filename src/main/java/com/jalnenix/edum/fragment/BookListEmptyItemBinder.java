/*
 * Binds rows of BookListFgm's empty list, attaching nothing to the view and returning false for
 * every position.
 */
package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import obj.UpdateHandler;
import obj.ViewHolder;

class BookListEmptyItemBinder implements UpdateHandler {
    BookListEmptyItemBinder(BookListFgm fragment) {
        this.fragment = fragment;
    }

    final BookListFgm fragment;

    @Override
    public boolean handleBind(int position, View view, ViewGroup parent, ViewHolder holder) {
        return false;
    }
}
