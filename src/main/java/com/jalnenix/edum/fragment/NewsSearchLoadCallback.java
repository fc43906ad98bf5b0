package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;

import com.jalnenix.edum.entity.NewsEntity;

import net.NetResult;

import java.util.List;

/**
 * Search-page load callback. Holds the fragment and whether this load is a refresh.
 */
class NewsSearchLoadCallback implements LifecycleListener {

    final NewsSearchFgm fragment;

    final boolean refresh;

    NewsSearchLoadCallback(NewsSearchFgm fragment, boolean refresh) {

        this.fragment = fragment;

        this.refresh = refresh;

    }

    @Override
    public void onEnter() {

        // Paired with onExit, which clears the loading flag and stops the list's loading
        // indicator.
        this.fragment.setLoading(true);

    }

    @Override
    public void onExitWith(NetResult result) {

    }

    @Override
    public void onEnterWith(NetResult result) {

        // A refresh sets the result list up anew first.
        if (this.refresh) {

            this.fragment.setupList();

        }

        List<NewsEntity> list = (List<NewsEntity>) result.data;

        // The page size is reported to the list before the items are added to newsAdapter.
        this.fragment.listView.setLoadedCount(list.size());

        this.fragment.newsAdapter.addAll(list);

        this.fragment.newsAdapter.notifyDataSetChanged();

    }

    @Override
    public void onExit() {

        this.fragment.setLoading(false);

        this.fragment.listView.stopLoading();

    }
}
