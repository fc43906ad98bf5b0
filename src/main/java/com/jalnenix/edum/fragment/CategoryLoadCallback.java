/*
 * Callback for the category request: it shows the fragment's loading state while the request runs.
 * On success it stores the returned list in AppConfig and then calls fetchWorks, so on this path
 * the next fetch starts only after the categories are cached.
 */
package com.jalnenix.edum.fragment;

import java.util.List;

import app.contract.LifecycleListener;

import com.jalnenix.edum.config.AppConfig;

import net.NetResult;

class CategoryLoadCallback implements LifecycleListener {
    final StudentHomeWorkCategoryFgm fragment;
    CategoryLoadCallback(StudentHomeWorkCategoryFgm fragment){
        this.fragment = fragment;
    }
    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {
        try {
            AppConfig.setCategoryList((List)result.data);
            fragment.fetchWorks();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onExit() {
        fragment.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
