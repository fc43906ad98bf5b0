/*
 * Wraps the request that deletes the selected favorite threads: loading shows while it runs, and
 * on success every selected thread is dropped from the adapter and the selection is emptied.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;

class FavoriteThreadDeleteCallback implements LifecycleListener {

    final FavoriteThreadListFgm fragment;

    FavoriteThreadDeleteCallback(FavoriteThreadListFgm fragment){
        this.fragment = fragment;
    }

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onExit() {
        fragment.setLoading(false);
    }

    @Override
    public void onEnterWith(NetResult result) {
        // Removal has to come before clear(), since the remover reads each selected entry's value.
        fragment.threads.forEach(new FavoriteThreadRemover(this));
        fragment.threads.clear();
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
