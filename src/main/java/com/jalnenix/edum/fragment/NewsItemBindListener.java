/*
 * Bind hook for news rows that gives each bound row a NewsClickListener for the adapter item at
 * that position.
 */
package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.adapter.click.NewsClickListener;

import obj.UpdateHandler;
import obj.ViewHolder;

class NewsItemBindListener implements UpdateHandler {

    final NewsListFgm fragment;

    NewsItemBindListener(NewsListFgm fragment){
        this.fragment =fragment;
    }

    @Override
    public boolean handleBind(int i, View view, ViewGroup viewGroup, ViewHolder itemHolder) {
        // A new listener is made on every bind, so a reused row view points at its current item.
        view.setOnClickListener(new NewsClickListener(fragment.adapter.getItem(i), fragment));
        return false;
    }
}
