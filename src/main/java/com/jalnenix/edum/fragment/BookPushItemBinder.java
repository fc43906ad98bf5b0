package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import obj.ItemBinder;
import obj.ViewHolder;

/**
 * Binder for pushed book rows. It sets no listeners and returns false.
 */
class BookPushItemBinder implements ItemBinder {
    BookPushItemBinder(BookPushFgm m_res) {
        this.m_res = m_res;
    }

    final BookPushFgm m_res;

    @Override
    public boolean bindView(int position, View view, ViewGroup parent, ViewHolder holder) {
        return false;
    }
}
