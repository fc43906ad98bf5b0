package com.jalnenix.edum.fragment;

import view.CFragment;

import app.contract.LifecycleListener;
import net.NetResult;

class BlogDeleteCallback implements LifecycleListener {
    BlogDeleteCallback(BlogDetailFgm m_res) {
        this.m_res = m_res;
    }

    final BlogDetailFgm m_res;

    @Override
    public void onEnter() {
        m_res.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult r) {
        // Both the list and the search fragments are told about the deletion before leaving, so
        // neither keeps showing the removed blog.
        CFragment.broadcastNow(BlogListFgm.class, "notify_blog_del", m_res.blog);
        CFragment.broadcastNow(BlogSearchFgm.class, "notify_blog_del", m_res.blog);
        m_res.safeBack();
    }

    @Override
    public void onExit() {
        m_res.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult r) {

    }
}
