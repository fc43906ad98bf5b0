/*
 * Wraps the request that deletes the selected favorite works: loading shows while it runs, and on
 * success every selected work is dropped from the adapter and the selection is emptied.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;

class FavoriteWorkDeleteCallback implements LifecycleListener {

    final FavoriteWorkListFgm fragment;

    FavoriteWorkDeleteCallback(FavoriteWorkListFgm fragment){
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
        fragment.works.forEach(new FavoriteWorkRemover(this));
        fragment.works.clear();
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
