/*
 * Receives one page of users who liked something. Loading is shown at entry, and a refresh
 * rebuilds the list view first. Non-empty pages are appended to the user adapter, and exit clears
 * loading and the list's load indicator.
 */
package com.jalnenix.edum.fragment;

import java.util.List;

import com.jalnenix.edum.entity.UserEntity;
import app.contract.LifecycleListener;
import net.NetResult;

class LikeListLoadCallback implements LifecycleListener {
    final LikeListFgm fragment;
    final boolean refresh;

    LikeListLoadCallback(LikeListFgm fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override public void onExit() {
        fragment.setLoading(false);
        fragment.listView.stopLoading();
    }

    @Override public void onEnter() {
        fragment.setLoading(true);
    }

    @Override public void onEnterWith(NetResult result) {
        if(refresh) {
            fragment.setupListView();
        }

        @SuppressWarnings("unchecked")
        List<UserEntity> entities = (List<UserEntity>)result.data;
        // The count is set even for an empty page, which leaves the adapter unchanged and sets no
        // empty text.
        fragment.listView.setLoadedCount(entities.size());
        if(entities.size() != 0) {
            fragment.userAdapter.addAll(entities);
            fragment.userAdapter.notifyDataSetChanged();
        }
    }

    @Override public void onExitWith(NetResult result) {

    }
}
