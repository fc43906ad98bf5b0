/*
 * Handles the category list request of TeacherHomeWorkCategoryFgm. Loading shows on start, a
 * successful result is saved to AppConfig and followed by the homework load, and loading is
 * cleared on exit.
 */
package com.jalnenix.edum.fragment;

import java.util.List;

import app.contract.LifecycleListener;

import com.jalnenix.edum.config.AppConfig;
import com.jalnenix.edum.entity.CategoryListEntity;

import net.NetResult;

/**
 * Stores the fetched categories in AppConfig, then starts loading homeworks.
 */
class TeacherCategoryLoadCallback implements LifecycleListener {

    final TeacherHomeWorkCategoryFgm host;

    TeacherCategoryLoadCallback(TeacherHomeWorkCategoryFgm host) {
        this.host = host;
    }

    @Override
    public void onEnter() {
        host.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {

        try {
            // result.data must be a List; the generic cast checks no elements. A failing cast or
            // call lands in the catch below, so loadHomeworks is then not reached.
            List<CategoryListEntity> categoryList = (List<CategoryListEntity>) result.data;
            // Set before loadHomeworks so that AppConfig.categoryList already holds this list;
            // CategoryDisplayCallback reads it from there.
            AppConfig.setCategoryList(categoryList);
            host.loadHomeworks();

        } catch (Exception ex) {

        }
    }

    @Override
    public void onExit() {
        host.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
