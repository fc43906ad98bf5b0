package com.jalnenix.edum.fragment;

import uicontrols.xlist.RefreshListener;

/**
 * Pull-to-refresh reloads the categories unless the host is busy. Load-more does nothing.
 */
class TeacherHomeWorkRefreshListener implements RefreshListener {

    final TeacherHomeWorkCategoryFgm host;

    TeacherHomeWorkRefreshListener(TeacherHomeWorkCategoryFgm host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        if (!host.isBusy()) {
            host.loadCategories();
        }
    }

    @Override
    public void onLoadMore() {

    }
}
