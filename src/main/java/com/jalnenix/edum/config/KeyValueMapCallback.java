/*
 * Stores the response data in AppConfig.keyValueMap on onEnterWith; every other lifecycle method,
 * including onExitWith, leaves the map as it is.
 */
package com.jalnenix.edum.config;

import app.contract.HasValue;
import app.contract.LifecycleListener;

import net.NetResult;

import obj.CHashMap;

final class KeyValueMapCallback implements LifecycleListener {

    @Override
    public void onEnter() {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onEnterWith(NetResult netResult) {
        // There is no try block here, so data that is not a CHashMap throws ClassCastException to
        // the caller.
        AppConfig.keyValueMap = (CHashMap<String, HasValue>) netResult.data;
    }

    @Override
    public void onExit() {

    }

    @Override
    public void onExitWith(NetResult netResult) {

    }
}
