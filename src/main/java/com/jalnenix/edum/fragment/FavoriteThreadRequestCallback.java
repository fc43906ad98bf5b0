/*
 * Receives a page of favorite threads: on success it runs initList first when refreshing, then
 * reports the page size to the list and appends the page; on exit it clears loading and stops the
 * list's loading indicator.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import com.jalnenix.edum.entity.ThreadEntity;
import net.NetResult;

import java.util.List;

class FavoriteThreadRequestCallback implements LifecycleListener{

    final FavoriteThreadListFgm fragment;
    /**
     * True when the request came from refresh, false when it came from load-more.
     */
    final boolean refresh;

    FavoriteThreadRequestCallback(FavoriteThreadListFgm fragment, boolean refresh){
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onExit() {
        fragment.setLoading(false);
        fragment.listView.stopLoading();
    }

    @Override
    public void onEnterWith(NetResult result) {
        if(refresh) fragment.initList();
        // result.data is taken to be a list of ThreadEntity.
        List<ThreadEntity> threads = (List<ThreadEntity>)result.data;
        fragment.listView.setLoadedCount(threads.size());
        fragment.adapter.addAll(threads);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
