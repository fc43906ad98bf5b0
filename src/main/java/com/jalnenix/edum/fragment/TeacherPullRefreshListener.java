/*
 * Maps the teacher list's pull-to-refresh to loadData(true) and load-more to loadData(false),
 * ignoring both while MyTeacherListFgm is busy.
 */
package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListListener;

class TeacherPullRefreshListener implements XListListener {

    final MyTeacherListFgm fragment;

    TeacherPullRefreshListener(MyTeacherListFgm fragment){
        this.fragment =fragment;
    }

    @Override
    public void onRefresh() {
        if(!fragment.isBusy()){
            fragment.loadData(true);
        }
    }
    @Override
    public void onLoadMore() {
        if(!fragment.isBusy()){
            fragment.loadData(false);
        }
    }
}
