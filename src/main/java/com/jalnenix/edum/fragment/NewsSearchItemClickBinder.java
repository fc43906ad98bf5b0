/*
 * Binds a click on each news search result row to a NewsClickListener, built from that row's
 * newsAdapter item with the search fragment.
 */
package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.adapter.click.NewsClickListener;

import obj.UpdateHandler;
import obj.ViewHolder;

class NewsSearchItemClickBinder implements UpdateHandler {

    final NewsSearchFgm fragment;

    NewsSearchItemClickBinder(NewsSearchFgm fragment) {

        this.fragment = fragment;

    }

    @Override
    public boolean handleBind(int position, View view, ViewGroup parent, ViewHolder viewHolder) {

        // The item is read at bind time, so the listener keeps the entity for the position being
        // bound.
        view.setOnClickListener(new NewsClickListener(this.fragment.newsAdapter.getItem(position), this.fragment));

        return false;

    }
}
