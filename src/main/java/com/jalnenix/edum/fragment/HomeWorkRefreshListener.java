/*
 * Pull-to-refresh listener for the category fragment's list: a refresh reloads the categories
 * unless the fragment is busy, and load-more does nothing.
 */
package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListListener;

class HomeWorkRefreshListener implements XListListener {
    final StudentHomeWorkCategoryFgm fragment;
    HomeWorkRefreshListener(StudentHomeWorkCategoryFgm fragment){
        this.fragment = fragment;
    }
    @Override
    public void onRefresh() {
        if(!fragment.isBusy()){
            fragment.fetchCategories();
        }
    }

    @Override
    public void onLoadMore() {

    }
}
