/*
 * Lists the users who liked one work. setWork must be called before onCreate, because loading
 * reads the work's id. onCreate sets the title, finds the list and posts "notify_create". The
 * handler for that tag sets up the list view and makes the first load. Each load passes a callback
 * that holds this fragment and whether the load came from a pull refresh.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.UserAdapter;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.WorkEntity;
import com.jalnenix.edum.net.DiggUserListRequest;

import entities.NotifyUpdateEntity;

import uicontrols.xlist.XListView;

public class LikeListFgm extends BaseFragment {
    //views
    XListView listView;

    //util
    UserAdapter userAdapter;
    private WorkEntity work;

    //events
    private View.OnClickListener clickListener = new LikeListClickListener(this);


    void loadLikes(boolean isPullRefresh) {
        // The request always asks for page 1 with a page size of 8 and does not read
        // listView.pageIndex. Load-more is turned off in setupListView, so no later page is ever
        // requested from here.
        DiggUserListRequest.fetchWorkDiggUsers(work.getId(), 8, 1, new LikeListLoadCallback(this, isPullRefresh));
    }

    private void initViews() {
        setTitle(getString(R.string.thread_like));
        listView = findView(R.id.listView);
    }

    final void setupListView() {
        // The page index is reset to 1, so a rebuilt list starts from the first page.
        listView.pageIndex = 1;
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new LikeListRefreshListener(this));
        // The item binder holds this fragment, so rows are bound with access to it.
        userAdapter = new UserAdapter(getAppContext(), new LikeListItemBinder(this));
        listView.setAdapter(userAdapter);
    }

    public void setWork(WorkEntity w) {
        work = w;
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity notifyUpdateEntity) {
        try {
            super.onUpdate(notifyUpdateEntity);
            switch (notifyUpdateEntity.getNotifyTag()) {
                case "notify_create":
                    setupListView();
                    loadLikes(false);
                    break;
            }
        } catch (Exception ex) {
            handleError(ex);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutRes(R.layout.ly_likelist);
        super.onCreate(savedInstanceState);

        try {
            initViews();
            postSignal("notify_create");

        } catch (Exception ex) {
            handleError(ex);
        }
    }
}
