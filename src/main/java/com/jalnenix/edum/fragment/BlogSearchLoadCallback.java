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
    BlogSearchLoadCallback(BlogSearchFgm m_res, boolean refresh) {
        this.m_res = m_res;
        this.refresh = refresh;
    }

    final BlogSearchFgm m_res;
    final boolean refresh;

    @Override
    public void onEnter() {
        m_res.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult r) {
        try {
            if (refresh)
                m_res.setupList();

            List<BlogEntity> list = (List<BlogEntity>) (r.data);
            m_res.list.setLoadedCount(list.size());
            if (list.size() != 0) {
                m_res.adapter.addAll(list);
                m_res.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            m_res.handleError(e);
        }
    }

    @Override
    public void onExit() {
        m_res.setLoading(false);
        m_res.list.stopLoading();
    }

    @Override
    public void onExitWith(NetResult r) {

    }
}
