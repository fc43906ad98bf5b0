/*
 * Adds a page of threads to the thread list; with refresh true, setupList runs first. Loading is
 * shown from onEnter. onExit clears it and stops the list's refresh or load-more spinner.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.ThreadEntity;

import java.util.List;

import app.contract.LifecycleListener;
import net.NetResult;

class ThreadListLoadCallback implements LifecycleListener {
    ThreadListLoadCallback(ThreadListFgm fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    final ThreadListFgm fragment;
    final boolean refresh;

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(net.NetResult e) {
        try {
            if (refresh)
                fragment.setupList();

            List<ThreadEntity> threads = (List<ThreadEntity>)e.data;

            // The count is set even for an empty page, as 0, and the return then skips the
            // adapter. Any exception, such as from data that is not a list, goes to handleError.
            fragment.listView.setLoadedCount(threads.size());
            if (threads.size() == 0) {
                return;
            }

            fragment.adapter.addAll(threads);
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
