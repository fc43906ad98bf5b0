/*
 * Applies one page of thread search results. onEnter sets loading, and onEnterWith may reset the
 * list before it appends the page. onExit clears loading and stops the list's indicator.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import com.jalnenix.edum.entity.ThreadEntity;
import net.NetResult;

import java.util.List;

class ThreadSearchLoadCallback implements LifecycleListener {

    final ThreadSearchFgm threadSearchFgm;
    final boolean clearFirst;

    ThreadSearchLoadCallback(ThreadSearchFgm threadSearchFgm, boolean clearFirst) {

        this.threadSearchFgm = threadSearchFgm;
        this.clearFirst = clearFirst;
    }

    @Override
    public void onEnter() {

        threadSearchFgm.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult results) {

        try {

            if (clearFirst) {

                // On a refresh the list is rebuilt empty before the new page is appended.
                threadSearchFgm.setupList();
            }

            // A null or non-list payload throws here and is passed to handleError.
            List<ThreadEntity> list = (List<ThreadEntity>) results.data;

            // The count is reported before the empty check. An empty page, e.g. 0 results on a
            // refresh, still updates it but leaves the adapter untouched.
            threadSearchFgm.listView.setLoadedCount(list.size());

            if (list.size() == 0) {

                return;
            }

            threadSearchFgm.adapter.addAll(list);

            threadSearchFgm.adapter.notifyDataSetChanged();

        } catch (Exception e) {

            threadSearchFgm.handleError(e);
        }
    }

    @Override
    public void onExitWith(NetResult results) {
    }

    @Override
    public void onExit() {

        threadSearchFgm.setLoading(false);
        threadSearchFgm.listView.stopLoading();
    }
}
