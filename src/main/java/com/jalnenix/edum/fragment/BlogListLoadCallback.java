/*
 * Loads one page of blogs into BlogListFgm. A refresh runs setupList before the page is added, and
 * the list gets the page size as its loaded count. onExit clears loading and stops the list's
 * loading indicator.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.BlogEntity;

import java.util.List;

import app.contract.LifecycleListener;
import net.NetResult;

class BlogListLoadCallback implements LifecycleListener {
    BlogListLoadCallback(BlogListFgm fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    final BlogListFgm fragment;
    final boolean refresh;

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult r) {
        try {
            if (refresh)
                fragment.setupList();

            // The unchecked cast lets any List through. Data of the wrong type, or null data,
            // throws here or at size(), and the exception goes to handleError.
            List<BlogEntity> list = (List<BlogEntity>) (r.data);
            fragment.list.setLoadedCount(list.size());
            // An empty page sets the count to 0 and leaves the adapter unchanged.
            if (list.size() != 0) {
                fragment.adapter.addAll(list);
                fragment.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            fragment.handleError(e);
        }
    }

    @Override
    public void onExit() {
        fragment.setLoading(false);
        fragment.list.stopLoading();
    }

    @Override
    public void onExitWith(NetResult r) {

    }
}
