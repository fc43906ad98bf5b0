/*
 * Binds each blog row in BlogListFgm. Every bind attaches a fresh click listener that opens the
 * row's blog and a long-click listener that holds the row position.
 */
package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.adapter.click.BlogClickListener;

import obj.UpdateHandler;
import obj.ViewHolder;

class BlogListItemBinder implements UpdateHandler {
    BlogListItemBinder(BlogListFgm fragment) {
        this.fragment = fragment;
    }

    final BlogListFgm fragment;

    @Override
    public boolean handleBind(int position, View view, ViewGroup parent, ViewHolder holder) {
        // Listeners are replaced on each bind, so a reused view carries its current position.
        // handleBind returns false in every case.
        view.setOnClickListener(new BlogClickListener(fragment.fragmentClass, fragment.adapter.getItem(position), fragment));
        view.setOnLongClickListener(new BlogItemLongClickListener(this, position));
        return false;
    }
}
