/*
 * Fills the homework category screen from a request result and ends the list's refresh animation
 * when the request exits.
 */
package com.jalnenix.edum.fragment;

import java.util.List;

import app.contract.LifecycleListener;

import com.jalnenix.edum.config.AppConfig;

import net.NetResult;

class CategoryDisplayCallback implements LifecycleListener {

    final TeacherHomeWorkCategoryFgm host;

    CategoryDisplayCallback(TeacherHomeWorkCategoryFgm host) {
        this.host = host;
    }

    @Override
    public void onEnter() {

    }

    @Override
    public void onEnterWith(NetResult result) {

        // Passes the fixed AppConfig.categoryList together with the raw result.data, cast without
        // a check, so setCategories gets both lists.
        host.setCategories(AppConfig.categoryList, (List) result.data);
    }

    @Override
    public void onExit() {
        // The refresh indicator is stopped on exit rather than in onEnterWith.
        host.listView.stopRefresh();
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
