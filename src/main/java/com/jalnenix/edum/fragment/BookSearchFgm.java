/*
 * Searches books by keyword and shows the results in a pull-to-refresh list, reusing the blog
 * search layout. onCreate finds the list and posts "notify_create", which hands the list to
 * initList from the search base class. onSearch then starts a request for each new keyword.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.BookAdapter;
import com.jalnenix.edum.fragment.base.BaseSearchFgm;
import com.jalnenix.edum.net.BookList;

import entities.NotifyUpdateEntity;

import uicontrols.xlist.XListView;

public class BookSearchFgm extends BaseSearchFgm {

	XListView list;
	BookAdapter adapter;

	private String keyword = "";

	// 获取列表控件
	private void findViews() {
		list = findView(R.id.blog_question_list_xlv);
		// When fragmentClass is HomeSearchFgm, the search history panel is hidden.
		if (fragmentClass == HomeSearchFgm.class)
			hideHistoryPanel();
	}

	// 配置列表
	final void setupList() {
		list.pageIndex = 1;
		list.setPullRefreshEnable(true);
		list.setPullLoadEnable(false);
		list.setXListViewListener(new BookSearchScrollCallback(this));
		adapter = new BookAdapter(this,getAppContext(), new BookSearchItemBinder(
				this));
		list.setAdapter(adapter);
	}

	// ------------------------------------------------------------ net method
	// 搜索图书
	void requestList(final boolean isInit) {
		// Only the keyword and paging are sent, and every filter and the sort order are null.
		new BookList(null, null, null, null, null, null, null,keyword, null, list.pageSize,
				list.pageIndex, new BookSearchLoadCallback(
						this, isInit));
	}

	// ------------------------------------------------------------- life cycle

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The history tag and the layout are set before super.onCreate runs.
		historyTag = "book";
		setLayoutRes(R.layout.blog_search_fgm);

		super.onCreate(savedInstanceState);
		try {
			findViews();
			postSignal("notify_create");
		} catch (Exception e) {
			handleError(e);
		}
	}

	@Override
	protected void onUpdate(NotifyUpdateEntity signal) {
		try {
			super.onUpdate(signal);
			switch (signal.getNotifyTag()) {
			case "notify_create":
				initList(list);
				break;
			}
		} catch (Exception e) {
			handleError(e);
		}
	}

	@Override
	protected void onSearch(String keyword) {
		// An identical keyword is ignored. Otherwise the empty text is cleared, paging resets and
		// the request runs with isInit true.
		if (!this.keyword.equals(keyword)) {
			list.setEmptyText("");// 清空
			this.keyword = keyword;
			list.pageIndex = 1; // a new keyword starts at its first page
			requestList(true);
		}
	}

	// ------------------------------------------------------------- callback
	// event

}
