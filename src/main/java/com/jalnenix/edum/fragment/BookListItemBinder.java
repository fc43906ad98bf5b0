package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import obj.ItemBinder;
import obj.ViewHolder;

/**
 * Binder for book list rows. It sets no listeners and returns false.
 */
class BookListItemBinder implements ItemBinder {
    BookListItemBinder(BookListFgm m_res) {
        this.m_res = m_res;
    }

    final BookListFgm m_res;

    @Override
    public boolean bindView(int position, View view, ViewGroup parent, ViewHolder holder) {
        return false;
    }
}
