package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.adapter.click.BlogClickListener;

import obj.UpdateHandler;
import obj.ViewHolder;

class BlogSearchItemBinder implements UpdateHandler {
    BlogSearchItemBinder(BlogSearchFgm m_res) {
        this.m_res = m_res;
    }

    final BlogSearchFgm m_res;

    @Override
    public boolean handleBind(int position, View view, ViewGroup parent, ViewHolder holder) {
        // Search results live in adapter. Opening one uses the fragment class that was passed in
        // from the originating list.
        view.setOnClickListener(new BlogClickListener(m_res.fragmentClass, m_res.adapter.getItem(position), m_res));
        return false;
    }
}
