/*
 * Fills the thread detail's comment list from a page request. With refresh true, initListView runs
 * before anything is added; otherwise the page is appended. onExit clears loading and stops the
 * list's spinners.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.CommentEntity;

import java.util.List;

import app.contract.LifecycleListener;
import net.NetResult;

class ThreadCommentListCallback implements LifecycleListener {
    ThreadCommentListCallback(ThreadDetailFgm fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    final ThreadDetailFgm fragment;
    final boolean refresh;

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(net.NetResult e) {
        try {
            if (refresh)
                fragment.initListView();

            List<CommentEntity> comments = (List<CommentEntity>)e.data;

            // The count is reported before the empty check, so an empty page is still reported, as
            // 0, and the return then skips the adapter.
            fragment.listView.setLoadedCount(comments.size());
            if (comments.size() == 0) {
                return;
            }

            // The page goes both to the fragment through setItems and to the adapter through
            // addAll. A non-list result throws here and goes to handleError.
            fragment.setItems(comments);
            fragment.adapter.addAll(comments);
            fragment.adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            fragment.handleError(ex);
        }
    }

    @Override
    public void onExitWith(NetResult e) {}

    @Override
    public void onExit() {
        fragment.setLoading(false);
        fragment.listView.stopLoading();
    }
}
