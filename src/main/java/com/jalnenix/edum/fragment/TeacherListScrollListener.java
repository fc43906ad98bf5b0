/*
 * Answers refresh and load-more gestures on the teacher list by stopping the list's indicator at
 * once, so neither gesture loads anything.
 */
package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListListener;

class TeacherListScrollListener implements XListListener {
    TeacherListScrollListener(TeacherListFgm fragment) {
        this.fragment = fragment;
    }

    final TeacherListFgm fragment;

    @Override
    public void onRefresh() {
        fragment.listView.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        fragment.listView.stopLoadMore();
    }
}
