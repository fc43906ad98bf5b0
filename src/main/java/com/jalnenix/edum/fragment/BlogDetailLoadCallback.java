package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;

class BlogDetailLoadCallback implements LifecycleListener {
    BlogDetailLoadCallback(BlogDetailFgm m_res) {
        this.m_res = m_res;
    }

    final BlogDetailFgm m_res;

    @Override
    public void onEnter() {

    }

    @Override
    public void onEnterWith(NetResult r) {
        try {
            // The blog is filled before the header is rebound. A failure in either step goes to
            // handleError and is not thrown to the caller.
            m_res.blog.fill(r.data);
            m_res.bindBlogHeader();
        } catch (Exception e) {
            m_res.handleError(e);
        }
    }

    @Override
    public void onExit() {

    }

    @Override
    public void onExitWith(NetResult r) {

    }
}
