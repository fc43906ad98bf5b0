/*
 * Lifecycle callback for creating a blog. It turns the fragment's loading state on at enter and
 * off at exit. On a result, it broadcasts notify_blog_add by name to the blog list fragment and
 * then leaves the create screen.
 */
package com.jalnenix.edum.fragment;

import app.contract.ExtendedLifecycleListener;
import net.NetResult;
import view.CFragment;

class BlogCreateCallback implements ExtendedLifecycleListener {

    final BlogCreateFgm fragment;

    BlogCreateCallback(BlogCreateFgm blogCreateFgm) {
        fragment = blogCreateFgm;
    }

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {
        CFragment.broadcastByName(BlogListFgm.class, "notify_blog_add");
        fragment.safeBack();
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
