/*
 * Lists activities in a pull-to-refresh list. It loads the public list when the host is IndexFgm
 * and the user's own list for any other host. Creation sets up the header and the list view, then
 * posts notify_create only when autoLoad is true. Handling that signal, or calling initViews
 * directly, resets the list to page 1, attaches a new adapter and loads the first page. Paging
 * state lives on the list view's pageSize and pageIndex, which loadList reads on every request.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.ActivityAdapter;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.net.ActivityList;
import com.jalnenix.edum.net.MyActivityList;

import entities.NotifyUpdateEntity;

import uicontrols.xlist.XListView;

public class ActivityListFgm extends BaseFragment {
    private UserEntity user;
    /**
     * When set to false before creation, nothing loads until initViews is called from outside.
     */
    private boolean autoLoad = true;
    XListView listView;
    ActivityAdapter adapter;

    private View.OnClickListener clickListener = new ActivityListClickListener(this);

    final void loadList(boolean clear) {
        // The host class picks the source: IndexFgm gets the unfiltered public list, and every
        // other host gets MyActivityList with no keyword.
        if (fragmentClass == IndexFgm.class) {
            new ActivityList(null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    listView.pageSize,
                    listView.pageIndex,
                    new ActivityListLoadCallback(this, clear));
        } else {
            new MyActivityList(null,
                    listView.pageSize,
                    listView.pageIndex,
                    new ActivityListLoadCallback(this, clear));
        }
    }

    private void findViews() {
        setTitle(getString(R.string.title_activity));
        backIcon.setVisibility(View.VISIBLE);
        backIcon.setImageResource(R.drawable.ic_back_list);
        backIcon.setOnClickListener(clickListener);
        if (fragmentClass == IndexFgm.class) {
            // Under IndexFgm the header is hidden but keeps its space, because it is INVISIBLE
            // rather than GONE, and it loses its click handler.
            headerView.setVisibility(View.INVISIBLE);
            headerView.setOnClickListener(null);
        }
        listView = findView(R.id.list);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
    }

    final void setupList() {
        // Resets to page 1 and replaces the adapter, so calling this again discards the items
        // already shown.
        listView.pageIndex = 1;
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new ActivityListScrollListener(this));

        adapter = new ActivityAdapter(getAppContext(), new ActivityItemInitListener(this));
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
                    initViews();
                    break;
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutRes(R.layout.fragment_activity_list);
        super.onCreate(savedInstanceState);
        try {
            findViews();
            if (autoLoad)
                postSignal("notify_create");
        } catch (Exception e) {
            handleError(e);
        }
    }

    public void initViews() {
        setupList();
        // The false is handed to the load callback as its clear flag.
        loadList(false);
    }
}
