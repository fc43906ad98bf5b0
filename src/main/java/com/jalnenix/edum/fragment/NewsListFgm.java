/*
 * Shows a pull-to-refresh list of news from a NewsList request filtered by keyword. pendingLoad
 * decides who starts the first load. When it is true, onCreate posts "notify_create" and onUpdate
 * calls initViews; a parent can set it to false and call initViews itself.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.NewsAdapter;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.net.NewsList;

import entities.NotifyUpdateEntity;

import uicontrols.xlist.XListView;

public class NewsListFgm extends BaseFragment {

    XListView listView;

    NewsAdapter adapter;

    /**
     * loadNews reads this on every call, so a keyword set before the first load applies to every
     * page.
     */
    private String keyword = "";

    void loadNews(boolean isReload) {
        // The keyword goes in the second argument, with the first left null; NewsSearchFgm uses
        // the first argument instead.
        new NewsList(null, keyword, listView.pageSize, listView.pageIndex, new NewsListLoadCallback(this, isReload));
    }

    private boolean pendingLoad = true;


    private void initListView() {
        listView = findView(R.id.list_listView);
    }

    final void setupList() {
        listView.pageIndex = 1;
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);

        listView.setXListViewListener(new NewsPullRefreshListener(this));
        adapter = new NewsAdapter(getBaseActivity(), new NewsItemBindListener(this));
        listView.setAdapter(adapter);
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity notifyUpdateEntity) {
        try {
            super.onUpdate(notifyUpdateEntity);
            switch (notifyUpdateEntity.getNotifyTag()) {
                case "notify_create":
                    initViews();
                    break;
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    public void setPendingLoad(boolean pendingLoad) {
        this.pendingLoad = pendingLoad;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void initViews() {
        // A null rootView means the views do not exist yet, so instead of loading, pendingLoad is
        // set back to true and the signal that onCreate posts will call this method again.
        if (rootView == null) {
            pendingLoad = true;
        } else {
            setupList();
            loadNews(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutRes(R.layout.fragment_news_list);

        super.onCreate(savedInstanceState);

        try {
            initListView();
            if (pendingLoad)
                postSignal("notify_create");
        } catch (Exception e) {
            handleError(e);
        }
    }
}
