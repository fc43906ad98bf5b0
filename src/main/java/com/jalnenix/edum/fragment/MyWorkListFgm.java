/*
 * Shows a list of WorkEntity items from a WorkList request of type All, optionally narrowed to one
 * user's id, with header icons and buttons. onCreate wires the views and posts "notify_create".
 * onUpdate then binds the logged-in user's fields into the root view, builds the list and loads
 * the first page. setShowExtra must be called before onCreate, and setUser before the signal is
 * handled, because their values are read at those points.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.entity.WorkEntity;
import com.jalnenix.edum.net.WorkList;

import entities.NotifyUpdateEntity;

import obj.UserListAdapterBase;

import uicontrols.xlist.XListView;

public class MyWorkListFgm extends BaseFragment {

    XListView listView;

    View menuLayout;
    UserListAdapterBase<WorkEntity> adapter;

    private UserEntity user;

    final void loadWorks(boolean isReload) {
        // Passes the user's id only when setUser was given a non-null user, otherwise null. Page
        // size and index come from listView, so setupList must have run first to reset the index
        // to 1.
        new WorkList(null, null, user == null ? null : user.getId(), null, null, WorkList.Type.All, listView.pageSize, listView.pageIndex, new MyWorkLoadCallback(this, isReload));
    }

    private void initViews() {
        setTitle(getString(R.string.tab_work));

        backIcon.setImageResource(R.drawable.ic_nav_return);
        backIcon.setVisibility(View.VISIBLE);
        // The back icon, action icon, user layout and both buttons all share the one
        // MyWorkClickListener.
        backIcon.setOnClickListener(clickListener);
        actionIcon.setImageResource(R.drawable.ic_nav_share_01);
        actionIcon.setVisibility(View.VISIBLE);
        actionIcon.setOnClickListener(clickListener);

        menuLayout = findView(R.id.layout_User);
        menuLayout.setOnClickListener(clickListener);

        findView(R.id.btnCreateWork).setOnClickListener(clickListener);

        findView(R.id.btnCatLabel).setOnClickListener(clickListener);

        listView = findView(R.id.list_listView);

        // showExtra is read here, during onCreate, so setShowExtra has an effect only when called
        // before the fragment is created.
        if (showExtra) {
            statusBarView.setVisibility(View.VISIBLE);
        }
    }

    private void bindUserView() {
        // Binds the static loginUser, not the user given to setUser, so the bound fields show the
        // logged-in user even when the list is filtered by another user's id.
        UserEntity.loginUser.getViewMapping().bind(getRootView());
    }

    final void setupList() {
        listView.pageIndex = 1;
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);

        listView.setXListViewListener(new MyWorkPullRefreshListener(this));
        // WorkListAdapter and WorkItemSelectListener receive this fragment, so they can reach its
        // fields and methods.
        adapter = new WorkListAdapter(this, getBaseActivity(), R.layout.item_work_in_list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new WorkItemSelectListener(this));
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity notifyUpdateEntity) {
        try {
            super.onUpdate(notifyUpdateEntity);
            switch (notifyUpdateEntity.getNotifyTag()) {
                case "notify_create":
                    bindUserView();
                    setupList();
                    loadWorks(false);
                    break;
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    public void setShowExtra(boolean showExtra) {
        this.showExtra = showExtra;
    }

    private boolean showExtra = false;

    private View.OnClickListener clickListener = new MyWorkClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutRes(R.layout.fragment_part_list);

        super.onCreate(savedInstanceState);

        try {
            initViews();
            postSignal("notify_create");
        } catch (Exception e) {
            handleError(e);
        }
    }
}
