/*
 * Binds rows in BookPushFgm, attaching nothing to the view and returning false for every position.
 */
package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import obj.UpdateHandler;
import obj.ViewHolder;

class BookPushItemBinder implements UpdateHandler {
    BookPushItemBinder(BookPushFgm fragment) {
        this.fragment = fragment;
    }

    final BookPushFgm fragment;

    @Override
    public boolean handleBind(int position, View view, ViewGroup parent, ViewHolder holder) {
        return false;
    }
}
