/*
 * Applies one page of students from a list request. On refresh the list view is set up again, then
 * the page is appended to the adapter and its size reported to the list view.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.UserEntity;

import java.util.List;

import app.contract.LifecycleListener;

import net.NetResult;

class StudentListLoadCallback implements LifecycleListener {

    final StudentListFgm host;
    final boolean refresh;

    StudentListLoadCallback(StudentListFgm host, boolean refresh) {
        this.host = host;
        this.refresh = refresh;
    }

    @Override
    public void onEnter() {
        // Loading is turned on when the request starts and turned off in onExit.
        host.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {
        try {
            // When refresh is true, the list view is set up again before the items are added.
            if (refresh) {
                host.setupListView();
            }
            List<UserEntity> list = (List<UserEntity>) result.data;
            // Only this page's size is reported, not the adapter's total; a second page of 20
            // after 20 rows still passes 20.
            host.listView.setLoadedCount(list.size());
            host.adapter.addAll(list);
            host.adapter.notifyDataSetChanged();

        } catch (Exception ex) {
            // A result.data that is not a list fails the cast. After a refresh, setupListView has
            // already run by then.
            host.handleError(ex);
        }
    }

    @Override
    public void onExit() {
        host.setLoading(false);
        // Exit both clears the loading flag and stops the list's refresh indicator.
        host.listView.stopRefresh();
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
