/*
 * Receives a page of favorite works: on success it runs initList first when refreshing, then
 * reports the page size to the list and appends the page; on exit it clears loading and stops the
 * list's loading indicator.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import com.jalnenix.edum.entity.WorkEntity;
import net.NetResult;

import java.util.List;

class FavoriteWorkRequestCallback implements LifecycleListener{

    final FavoriteWorkListFgm fragment;
    /**
     * True when the request came from refresh, false when it came from load-more.
     */
    final boolean refresh;

    FavoriteWorkRequestCallback(FavoriteWorkListFgm fragment, boolean refresh){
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
        // result.data is taken to be a list of WorkEntity.
        List<WorkEntity> works = (List<WorkEntity>)result.data;
        fragment.listView.setLoadedCount(works.size());
        fragment.adapter.addAll(works);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
