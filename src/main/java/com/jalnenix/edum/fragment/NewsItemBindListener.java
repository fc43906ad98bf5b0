package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.adapter.click.NewsClickListener;

import obj.ItemBinder;
import obj.ItemHolder;

class NewsItemBindListener implements ItemBinder {

    final NewsListFgm fragment;

    NewsItemBindListener(NewsListFgm fragment){
        this.fragment =fragment;
    }

    @Override
    public boolean bindView(int i, View view, ViewGroup viewGroup, ItemHolder itemHolder) {
        // The listener holds the entity bound at this moment, not a position looked up later.
        view.setOnClickListener(new NewsClickListener(fragment.adapter.getItem(i), fragment));
        return false;
    }
}
