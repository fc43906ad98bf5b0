/*
 * Binds rows in BookSearchFgm, attaching nothing to the view and returning false for every
 * position.
 */
package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import obj.UpdateHandler;
import obj.ViewHolder;

class BookSearchItemBinder implements UpdateHandler {
    BookSearchItemBinder(BookSearchFgm fragment) {
        this.fragment = fragment;
    }

    final BookSearchFgm fragment;

    @Override
    public boolean handleBind(int position, View view, ViewGroup parent, ViewHolder holder) {
        return false;
    }
}
