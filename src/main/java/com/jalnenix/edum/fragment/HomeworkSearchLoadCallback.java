/*
 * Receives one page of homework search results. Loading is shown at entry, and a refresh resets
 * the list first. Results are appended, or the list gets an empty text naming the keyword, and at
 * exit loading and the list's load indicator are cleared.
 */
package com.jalnenix.edum.fragment;

import java.util.List;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.WorkEntity;
import app.contract.LifecycleListener;
import net.NetResult;

class HomeworkSearchLoadCallback implements LifecycleListener {
    final HomeworkSearchFgm fragment;
    final boolean refresh;

    HomeworkSearchLoadCallback(HomeworkSearchFgm fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {
        try {
            if(refresh) {
                fragment.setupList();
            }

            @SuppressWarnings("unchecked")
            List<WorkEntity> entities = (List<WorkEntity>)result.data;
            fragment.listView.setLoadedCount(entities.size());
            if(entities.size() == 0) {
                // Any empty page, a later load-more page included, sets the empty text to the
                // search-failed message formatted with the current keyword.
                fragment.listView.setEmptyText(fragment.getString(R.string.homework_search_failed, fragment.keyword));
            } else {
                fragment.workAdapter.addAll(entities);
                fragment.workAdapter.notifyDataSetChanged();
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
    public void onExitWith(NetResult result) {

    }
}
