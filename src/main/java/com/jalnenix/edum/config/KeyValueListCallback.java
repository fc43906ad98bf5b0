/*
 * Stores the key-value list response in AppConfig.keyValueList on onEnterWith and clears it again
 * on onExitWith.
 */
package com.jalnenix.edum.config;

import com.jalnenix.edum.entity.KeyValueEntity;

import app.contract.LifecycleListener;

import java.util.List;

import net.NetResult;

final class KeyValueListCallback implements LifecycleListener {

    @Override
    public void onEnter() {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onEnterWith(NetResult netResult) {
        AppConfig.keyValueList = (List<KeyValueEntity>) netResult.data;
    }

    @Override
    public void onExit() {

    }

    @Override
    public void onExitWith(NetResult netResult) {
        // With the field back at null, the next AppConfig.loadKeyValueList call starts a new
        // request.
        AppConfig.keyValueList = null;
    }
}
