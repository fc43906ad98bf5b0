/*
 * Callback for a list request of the category fragment: on success it pairs the cached
 * AppConfig.categoryList with the returned list in setCategories, and on exit it stops the list
 * view's refresh.
 */
package com.jalnenix.edum.fragment;

import java.util.List;

import app.contract.LifecycleListener;

import com.jalnenix.edum.config.AppConfig;

import net.NetResult;

class CategoryListLoadCallback implements LifecycleListener {
    final StudentHomeWorkCategoryFgm fragment;
    CategoryListLoadCallback(StudentHomeWorkCategoryFgm fragment){
        this.fragment = fragment;
    }

    @Override
    public void onEnter() {

    }

    @Override
    public void onEnterWith(NetResult result) {
        fragment.setCategories(AppConfig.categoryList,(List)result.data);
    }

    @Override
    public void onExit() {
        fragment.listView.stopRefresh();
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
