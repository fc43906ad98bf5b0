package com.jalnenix.edum.fragment;

import app.contract.ExtendedLifecycleListener;
import net.NetResult;

class HomeWorkCreateCallback implements ExtendedLifecycleListener {
    final HomeWorkCreateFgm fragment;

    HomeWorkCreateCallback(HomeWorkCreateFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {
        fragment.safeBack();
    }

    @Override
    public void onExit() {
        fragment.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
