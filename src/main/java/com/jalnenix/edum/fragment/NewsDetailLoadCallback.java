/*
 * Loads one news item into NewsDetailFgm: loading goes on at enter and off at exit, and a result
 * fills the detail entity before the news is bound to the view.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;

class NewsDetailLoadCallback implements LifecycleListener {

    final NewsDetailFgm fragment;

    NewsDetailLoadCallback(NewsDetailFgm fragment){
        this.fragment =fragment;
    }
    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {
        // No catch here, so an exception from fill or bindNews leaves this method.
        fragment.detail.fill(result.data);
        fragment.bindNews();
    }

    @Override
    public void onExit() {
        fragment.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
