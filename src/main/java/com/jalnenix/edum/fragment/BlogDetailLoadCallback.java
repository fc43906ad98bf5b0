package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;

class BlogDetailLoadCallback implements LifecycleListener {
    BlogDetailLoadCallback(BlogDetailFgm fragment) {
        this.fragment = fragment;
    }

    final BlogDetailFgm fragment;

    @Override
    public void onEnter() {

    }

    @Override
    public void onEnterWith(NetResult r) {
        try {
            // The blog is filled before the header is rebound. A failure in either step goes to
            // handleError and is not thrown to the caller.
            fragment.blog.fill(r.data);
            fragment.bindBlogHeader();
        } catch (Exception e) {
            fragment.handleError(e);
        }
    }

    @Override
    public void onExit() {

    }

    @Override
    public void onExitWith(NetResult r) {

    }
}
