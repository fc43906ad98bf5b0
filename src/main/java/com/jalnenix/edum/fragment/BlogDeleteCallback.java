/*
 * Runs after a blog is deleted from its detail screen. It tells the blog list and blog search
 * fragments at once, passing the deleted blog under "notify_blog_del", and then leaves the detail
 * screen, with loading shown between onEnter and onExit.
 */
package com.jalnenix.edum.fragment;

import view.CFragment;

import app.contract.LifecycleListener;
import net.NetResult;

class BlogDeleteCallback implements LifecycleListener {
    BlogDeleteCallback(BlogDetailFgm fragment) {
        this.fragment = fragment;
    }

    final BlogDetailFgm fragment;

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult r) {
        // Both broadcasts run before safeBack.
        CFragment.broadcastNow(BlogListFgm.class, "notify_blog_del", fragment.blog);
        CFragment.broadcastNow(BlogSearchFgm.class, "notify_blog_del", fragment.blog);
        fragment.safeBack();
    }

    @Override
    public void onExit() {
        fragment.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult r) {

    }
}
