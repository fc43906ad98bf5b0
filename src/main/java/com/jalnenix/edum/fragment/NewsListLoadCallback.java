/*
 * Runs one news list load for NewsListFgm through the LifecycleListener hooks. onEnter sets the
 * loading flag. onEnterWith puts the returned page into the adapter. onExit clears the flag and
 * stops the list's loading indicator, and onExitWith does nothing.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;

import com.jalnenix.edum.entity.NewsEntity;

import net.NetResult;

import java.util.List;

class NewsListLoadCallback implements LifecycleListener {

    final NewsListFgm fragment;

    final boolean refresh;

    NewsListLoadCallback(NewsListFgm fragment, boolean refresh) {

        this.fragment = fragment;

        this.refresh = refresh;

    }

    @Override
    public void onEnter() {

        this.fragment.setLoading(true);

    }

    @Override
    public void onExitWith(NetResult result) {

    }

    @Override
    public void onEnterWith(NetResult result) {

        // Only a refresh calls setupList before the page is added. A load-more adds the page
        // straight into the current adapter.
        if (this.refresh) {

            this.fragment.setupList();

        }

        // The cast checks only that data is a List. The element types are not checked at this
        // point.
        List<NewsEntity> list = (List<NewsEntity>) result.data;

        // The page size is reported to the list before its items reach the adapter.
        this.fragment.listView.setLoadedCount(list.size());

        this.fragment.adapter.addAll(list);

        this.fragment.adapter.notifyDataSetChanged();

    }

    @Override
    public void onExit() {

        this.fragment.setLoading(false);

        this.fragment.listView.stopLoading();

    }
}
