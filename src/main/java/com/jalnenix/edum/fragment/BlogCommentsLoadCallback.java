/*
 * Loads one page of comments into BlogDetailFgm. A refresh rebuilds the list view first, and each
 * page is handed to both setItems and the adapter. onExit clears loading and stops the list's
 * loading indicator.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.CommentEntity;

import java.util.List;

import app.contract.LifecycleListener;
import net.NetResult;

class BlogCommentsLoadCallback implements LifecycleListener {
    final BlogDetailFgm fragment;
    final boolean refresh;

    BlogCommentsLoadCallback(BlogDetailFgm fragment, boolean refresh){
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult r) {
        try {
            // initListView runs before any item is added, so a refresh starts from the list it
            // sets up.
            if (refresh)
                fragment.initListView();

            // The cast is unchecked. Data that is not a list throws ClassCastException here, null
            // data fails at size(), and both reach handleError.
            List<CommentEntity> list = (List<CommentEntity>) (r.data);
            // The loaded count is the page size, e.g. 20 for a 20-comment page. An empty page
            // gives 0 and leaves the adapter untouched.
            fragment.listView.setLoadedCount(list.size());
            if (list.size() != 0) {
                fragment.setItems(list);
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
        fragment.listView.stopLoading();
    }

    @Override
    public void onExitWith(NetResult r) {

    }
}
