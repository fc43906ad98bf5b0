/*
 * Searches activities by keyword. It uses the public list when no user is set and the user's own
 * list when one is. onSearch reacts only to a changed query: it clears the empty-list text, resets
 * to page 1 and reloads with clear set. Creation records the history tag, finds and sets up the
 * list, then posts notify_create, and the handler for that signal passes the list to the base
 * class's initList.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.ActivityAdapter;
import com.jalnenix.edum.entity.ActivityEntity;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.fragment.base.BaseSearchFgm;
import com.jalnenix.edum.net.ActivityList;
import com.jalnenix.edum.net.MyActivityList;

import entities.NotifyUpdateEntity;

import obj.UserListAdapterBase;

import uicontrols.xlist.XListView;

public class ActivitySearchFgm extends BaseSearchFgm {
    private UserEntity user;
    /**
     * Starts empty, so the first non-empty query counts as a change.
     */
    String keyword = "";
    XListView listView;
    UserListAdapterBase<ActivityEntity> adapter;

    void loadSearch(boolean clear) {
        // Both branches pass the keyword and the list view's paging values, and the clear flag is
        // handed to the callback.
        if (user == null) {
            new ActivityList(null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    keyword,
                    listView.pageSize,
                    listView.pageIndex,
                    new ActivitySearchLoadCallback(this, clear));
        } else {
            new MyActivityList(keyword,
                    listView.pageSize,
                    listView.pageIndex,
                    new ActivitySearchLoadCallback(this, clear));
        }
    }

    private void findViews() {
        listView = findView(R.id.list);
        // hideHistoryPanel runs during creation only when the host is HomeSearchFgm.
        if (fragmentClass == HomeSearchFgm.class)
            hideHistoryPanel();
    }

    final void setupList() {
        // Starts on page 1 with refresh on and load-more off. The adapter is an ActivityAdapter
        // held through the base adapter type.
        listView.pageIndex = 1;
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new ActivitySearchScrollListener(this));

        adapter = new ActivityAdapter(getAppContext(), new ActivitySearchItemListener(this));
        listView.setAdapter(adapter);
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity report) {
        try {
            super.onUpdate(report);
            switch (report.getNotifyTag()) {
                case "notify_create":
                    initList(listView);
                    break;
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    @Override
    protected void onSearch(String query) {
        // Repeating a query does nothing: typing "art" twice sends one request, because the second
        // call finds keyword already equal to it.
        if (!keyword.equals(query)) {
            listView.setEmptyText("");
            keyword = query;
            listView.pageIndex = 1;
            loadSearch(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        historyTag = "activity";
        setLayoutRes(R.layout.fragment_search);
        super.onCreate(savedInstanceState);
        try {
            findViews();
            // Must follow findViews, which looks up listView.
            setupList();
            postSignal("notify_create");
        } catch (Exception e) {
            handleError(e);
        }
    }
}
