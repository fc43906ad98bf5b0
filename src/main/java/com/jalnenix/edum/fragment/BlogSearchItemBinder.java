package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.adapter.click.BlogClickListener;

import obj.UpdateHandler;
import obj.ViewHolder;

class BlogSearchItemBinder implements UpdateHandler {
    BlogSearchItemBinder(BlogSearchFgm fragment) {
        this.fragment = fragment;
    }

    final BlogSearchFgm fragment;

    @Override
    public boolean handleBind(int position, View view, ViewGroup parent, ViewHolder holder) {
        // Search results live in adapter. Opening one uses the fragment class that was passed in
        // from the originating list.
        view.setOnClickListener(new BlogClickListener(fragment.fragmentClass, fragment.adapter.getItem(position), fragment));
        return false;
    }
}
