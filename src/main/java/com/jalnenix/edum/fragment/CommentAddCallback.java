package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.CommentEntity;

import app.contract.LifecycleListener;
import net.NetResult;

class CommentAddCallback implements LifecycleListener {
    CommentAddCallback(BlogDetailFgm fragment) {
        this.fragment = fragment;
    }

    final BlogDetailFgm fragment;

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult r) {
        // A new comment goes to the top, at index 0. The count is raised locally, and then
        // loadBlog reloads the blog and redraws its header.
        fragment.addItemAt(0, (CommentEntity) r.data);
        fragment.blog.comments_total = fragment.blog.comments_total + 1;
        fragment.loadBlog();
    }

    @Override
    public void onExit() {
        fragment.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult r) {

    }
}
