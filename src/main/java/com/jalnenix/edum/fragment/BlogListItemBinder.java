package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.adapter.click.BlogClickListener;

import obj.UpdateHandler;
import obj.ViewHolder;

class BlogListItemBinder implements UpdateHandler {
    BlogListItemBinder(BlogListFgm m_res) {
        this.m_res = m_res;
    }

    final BlogListFgm m_res;

    @Override
    public boolean handleBind(int position, View view, ViewGroup parent, ViewHolder holder) {
        // Listeners are set on every bind, so a reused row view always acts on the item at the
        // position it was last bound to.
        view.setOnClickListener(new BlogClickListener(m_res.fragmentClass, m_res.adapter.getItem(position), m_res));
        view.setOnLongClickListener(new BlogItemLongClickListener(this, position));
        return false;
    }
}
