/*
 * Searches works by keyword, optionally within one activity and one user. onCreate sets the
 * history tag and finds the list view, then notify_create hands the list to the base class's
 * initList. onSearch loads the first page again only when the keyword changes, and
 * WorkSearchLoadCallback receives each result.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.WorkAdapter;
import com.jalnenix.edum.entity.ActivityEntity;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.fragment.base.BaseSearchFgm;
import com.jalnenix.edum.net.WorkList;

import entities.NotifyUpdateEntity;

import uicontrols.xlist.XListView;

public class WorkSearchFgm extends BaseSearchFgm {

    XListView listView;
    WorkAdapter adapter;
    /**
     * Starts empty, and onSearch compares each query with it. So a first search for the empty
     * string loads nothing.
     */
    String keyword = "";
    UserEntity user;
    private ActivityEntity activity;
    private View.OnClickListener clickListener = new WorkSearchClickListener(this);

    void loadWorks(boolean isMore) {
        // The keyword is sent and the state argument is null. The activity and user filters become
        // null when they are unset.
        new WorkList(keyword,
                (activity == null?null:activity.getId()),
                (user == null?null:user.getId()),
                null,
                null,
                WorkList.Type.Work,
                listView.pageSize,
                listView.pageIndex,
                new WorkSearchLoadCallback(this, isMore));
    }

    private void initListView() {
        listView = findView(R.id.list_view);
    }

    /**
     * Resets to page 1, turns on pull-to-refresh only, and attaches a new adapter together with
     * this fragment's paging and item listeners.
     */
    final void setupList() {
        listView.pageIndex = 1;
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new WorkSearchScrollListener(this));
        adapter = new WorkAdapter(getAppContext(), new WorkSearchItemListener(this));
        listView.setAdapter(adapter);
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity signal) {
        try{
            super.onUpdate(signal);
            switch (signal.getNotifyTag()) {
                case "notify_create":
                    initList(listView);
                    break;
                default:
                    break;
            }
        }catch (Exception e) {
            handleError(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The history tag and the layout are both set before super.onCreate runs.
        historyTag = "work";
        setLayoutRes(R.layout.frg_list_work_search);
        super.onCreate(savedInstanceState);
        try {
            // add list view
            initListView();
            // start loading
            postSignal("notify_create");
        }catch (Exception e) {
            handleError(e);
        }
    }

    public void setActivity(ActivityEntity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSearch(String query) {
        // Repeating the current keyword does nothing. A new one is loaded from page 1.
        if(!keyword.equals(query)) {
            // pageIndex is reset before the load, so the request with isMore true fetches page 1
            // of the new keyword.
            listView.setEmptyText("");
            keyword = query;
            listView.pageIndex = 1;
            loadWorks(true);
        }
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }
}
