/*
 * Lifecycle callback for saving a blog. It turns the fragment's loading state on and off around
 * the request and reloads the blog when a result arrives. The exit-with-result hook does nothing.
 */
package com.jalnenix.edum.fragment;

import app.contract.ExtendedLifecycleListener;
import net.NetResult;

class BlogSaveCallback implements ExtendedLifecycleListener {

    final BlogCreateFgm fragment;

    BlogSaveCallback(BlogCreateFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {
        // On success this calls reloadBlog on the fragment.
        fragment.reloadBlog();
    }

    @Override
    public void onExit() {
        fragment.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult result) {
        // empty
    }
}
