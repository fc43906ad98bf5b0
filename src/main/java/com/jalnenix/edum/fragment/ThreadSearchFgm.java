/*
 * Keyword search over threads, built on BaseSearchFgm's search box and history panel. onCreate
 * sets the history tag and layout, builds a list starting at page 1 and posts "notify_create",
 * which hands the list to the base class's initList. Each new query resets to page 1 and requests
 * threads with the keyword and the optional category. Thread updates and deletions from other
 * screens are applied to the rows by id.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.ThreadAdapter;
import com.jalnenix.edum.entity.CategoryEntity;
import com.jalnenix.edum.entity.ThreadEntity;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.fragment.base.BaseSearchFgm;
import com.jalnenix.edum.net.ThreadList;

import entities.NotifyUpdateEntity;

import uicontrols.xlist.XListView;

/**
 * 主题搜索
 */
public class ThreadSearchFgm extends BaseSearchFgm {

    private CategoryEntity category;
    private UserEntity user;
    ThreadAdapter adapter;

    XListView listView;

    /**
     * Starts empty, so a first search with an empty query sends no request.
     */
    private String keyword = "";

    private View.OnClickListener clickListener = new ThreadSearchClickListener(this);

    private void initListView() {
        listView = findView(R.id.list);

        // The history panel is hidden when fragmentClass is HomeSearchFgm.
        if (fragmentClass == HomeSearchFgm.class) hideHistoryPanel();

    }

    final void setupList() {
        listView.pageIndex = 1;
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);

		/*
         * 加载的事件
		 */
        listView.setXListViewListener(new ThreadSearchPagingListener(this));
		/*
		 * 绑定显示
		 */
        adapter = new ThreadAdapter(getAppContext(), new ThreadSearchItemInitListener(this));
        listView.setAdapter(adapter);
    }

    public void setCategory(CategoryEntity category) {
        this.category = category;
    }

    void loadThreads(boolean progressable) {
        // Same request as the thread list, with the current keyword in the third slot. Category
        // and user are sent as null when not set.
        ThreadList.threadListByCategory(category == null ? null : category.getId(), user != null ? user.getId() : null, keyword, listView.pageSize, listView.pageIndex, new ThreadSearchLoadCallback(this, progressable));
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity eu) {
        try {
            switch (eu.getNotifyTag()) {
                case "notify_create":
                    // The list view goes to the base class; its adapter was already set in
                    // setupList.
                    initList(listView);
                    break;
                //如果修改了主题，刷新界面
                case "notify_thread_update":
                    ThreadEntity t = (ThreadEntity) eu.getObj();
                    for (ThreadEntity te : adapter.getItems()) {
                        // Matches by id and copies the new data into the existing row, which keeps
                        // its place.
                        if (te.getId().equals(t.getId())) {
                            te.fill(t);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }

                    break;
                //如果删除了主题，刷新界面
                case "notify_thread_del":
                    t = (ThreadEntity) eu.getObj();
                    for (ThreadEntity te : adapter.getItems()) {
                        // Removes the first row carrying the deleted thread's id, then stops.
                        if (te.getId().equals(t.getId())) {
                            adapter.removeItem(te);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }

                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the base class keeps this screen's history under "topic".
        historyTag = "topic";
        setLayoutRes(R.layout.m_search_thread_list);

        super.onCreate(savedInstanceState);
        try {
            initListView();

            setupList();

            postSignal("notify_create");

        } catch (Exception e) {
            handleError(e);
        }
    }

    @Override
    protected void onSearch(String query) {
        // Searching the current keyword again does nothing. For example, searching "math" twice
        // sends one request. A new keyword clears the empty-list text and loads with progress
        // shown.
        if (!keyword.equals(query)) {
            listView.setEmptyText("");
            keyword = query;
            listView.pageIndex = 1; // a new keyword starts at its first page
            loadThreads(true);
        }
    }

}
