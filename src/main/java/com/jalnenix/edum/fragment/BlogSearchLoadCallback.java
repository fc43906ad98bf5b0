package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.BlogEntity;

import java.util.List;

import app.contract.LifecycleListener;
import net.NetResult;

/**
 * Adds a page of search results to adapter, and a refresh rebuilds the list first. The total is
 * the page size, and an empty page leaves the adapter untouched.
 */
class BlogSearchLoadCallback implements LifecycleListener {
    BlogSearchLoadCallback(BlogSearchFgm fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    final BlogSearchFgm fragment;
    final boolean refresh;

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult r) {
        try {
            if (refresh)
                fragment.setupList();

            List<BlogEntity> list = (List<BlogEntity>) (r.data);
            fragment.list.setLoadedCount(list.size());
            if (list.size() != 0) {
                fragment.adapter.addAll(list);
                fragment.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            fragment.handleError(e);
        }
    }

    @Override
    public void onExit() {
        fragment.setLoading(false);
        fragment.list.stopLoading();
    }

    @Override
    public void onExitWith(NetResult r) {

    }
}
