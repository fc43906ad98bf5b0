/*
 * Runs a news search over a pull-to-refresh list, built on BaseSearchFgm, whose onSearch hook is
 * overridden here to react to a keyword. onCreate sets the history tag "news" and the layout
 * before base creation, finds the list, then posts "notify_create", which hands listView to the
 * base initList. Each new keyword resets paging and reloads through NewsSearchLoadCallback.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.NewsAdapter;
import com.jalnenix.edum.fragment.base.BaseSearchFgm;
import com.jalnenix.edum.net.NewsList;

import entities.NotifyUpdateEntity;

import uicontrols.xlist.XListView;

public class NewsSearchFgm extends BaseSearchFgm {

    XListView listView;

    NewsAdapter newsAdapter;

    private String keyword = "";

    void loadNews(boolean isReload) {
        new NewsList(keyword, null, listView.pageSize, listView.pageIndex, new NewsSearchLoadCallback(this, isReload));
    }

    private void initListView() {
        listView = findView(R.id.list_listView);

        // hideHistoryPanel is called right away only when fragmentClass is HomeSearchFgm.
        if (fragmentClass == HomeSearchFgm.class) {
            hideHistoryPanel();
        }
    }

    final void setupList() {
        listView.pageIndex = 1;
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);

        listView.setXListViewListener(new NewsSearchPageListener(this));
        newsAdapter = new NewsAdapter(getBaseActivity(), new NewsSearchItemClickBinder(this));
        listView.setAdapter(newsAdapter);
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity notifyUpdateEntity) {
        try {
            super.onUpdate(notifyUpdateEntity);
            switch (notifyUpdateEntity.getNotifyTag()) {
                case "notify_create":
                    initList(listView);
                    break;
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    @Override
    protected void onSearch(String keyword) {
        // Only a keyword that differs from the current one triggers a reload. Searching "math"
        // right after a search for "math" does nothing, and an empty keyword is ignored until
        // another search has run.
        if (!this.keyword.equals(keyword)) {
            // Clears the empty-list text left over from the previous keyword before the new load.
            listView.setEmptyText("");
            this.keyword = keyword;
            listView.pageIndex = 1; // a new keyword starts at its first page

            // isReload is true here, so the callback is told this is a fresh keyword.
            loadNews(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        historyTag = "news";
        setLayoutRes(R.layout.fragment_search_list);

        super.onCreate(savedInstanceState);

        try {
            initListView();
            postSignal("notify_create");
        } catch (Exception e) {
            handleError(e);
        }
    }
}
