/*
 * Receives the category map response and stores its data in AppConfig.categoryMap; the other
 * lifecycle methods do nothing.
 */
package com.jalnenix.edum.config;

import com.jalnenix.edum.entity.CategoryEntity;

import app.contract.LifecycleListener;

import net.NetResult;

import obj.CHashMap;

final class CategoryMapCallback implements LifecycleListener {

    @Override
    public void onEnter() {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onEnterWith(NetResult netResult) {
        // If data is not a CHashMap, the ClassCastException is swallowed and categoryMap stays as
        // it was; a null data value is stored as null.
        try {
            AppConfig.categoryMap = (CHashMap<String, CategoryEntity>) netResult.data;
        } catch (Exception e) {
        }
    }

    @Override
    public void onExit() {

    }

    @Override
    public void onExitWith(NetResult netResult) {
    }
}
