/*
 * Applies a blog update. On a result, it fills the editor's blog from the response data, sends
 * notify_blog_update to the detail, list and search fragments, shows a success toast and leaves
 * the editor.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.R;

import app.contract.LifecycleListener;
import net.NetResult;
import view.CFragment;

class BlogUpdateCallback implements LifecycleListener {
    final
    BlogCreateFgm fragment;

    BlogUpdateCallback(BlogCreateFgm blogCreateFgm) {
        fragment = blogCreateFgm;
    }

    @Override
    public void onEnter() {
        // empty
    }

    @Override
    public void onExit() {
        // empty
    }

    @Override
    public void onEnterWith(NetResult result) {
        try {
            // The same blog object is filled in place and then broadcast, so each receiver gets
            // that instance. An exception at any step skips the remaining broadcasts, the toast
            // and the back navigation.
            fragment.blog.fill(result.data);
            CFragment.broadcastNow(BlogDetailFgm.class, "notify_blog_update", fragment.blog);
            CFragment.broadcastNow(BlogListFgm.class, "notify_blog_update", fragment.blog);
            CFragment.broadcastNow(BlogSearchFgm.class, "notify_blog_update", fragment.blog);
            fragment.showToast(fragment.getString(R.string.toast_update_success));
            fragment.safeBack();
        } catch (Exception e) {
            fragment.handleError(e);
        }
    }

    @Override
    public void onExitWith(NetResult result) {
        // empty
    }
}
