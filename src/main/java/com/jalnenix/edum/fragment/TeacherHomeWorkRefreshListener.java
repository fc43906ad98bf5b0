/*
 * Reloads homework categories on pull-to-refresh unless the host is busy. Load-more does nothing.
 */
package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListListener;

class TeacherHomeWorkRefreshListener implements XListListener {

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
