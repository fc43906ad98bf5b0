package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.CommentEntity;

import app.contract.LifecycleListener;
import net.NetResult;

class CommentAddCallback implements LifecycleListener {
    CommentAddCallback(BlogDetailFgm m_res) {
        this.m_res = m_res;
    }

    final BlogDetailFgm m_res;

    @Override
    public void onEnter() {
        m_res.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult r) {
        // A new comment goes to the top, at index 0. The count is raised locally, and then
        // loadBlog reloads the blog and redraws its header.
        m_res.addItemAt(0, (CommentEntity) r.data);
        m_res.blog.comments_total = m_res.blog.comments_total + 1;
        m_res.loadBlog();
    }

    @Override
    public void onExit() {
        m_res.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult r) {

    }
}
