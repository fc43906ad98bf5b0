/*
 * Shows a pull-to-refresh book list for a category and sort order that are set before creation.
 * Category "18" switches to a second adapter and a separate category request; any other category
 * uses the general book list request. refresh rebuilds both adapters and loads the first page. It
 * runs either from "notify_create" when autoLoad is on, or when a parent calls it directly.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.BookAdapter;
import com.jalnenix.edum.adapter.RecommendBookAdapter;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.net.BookCategoryList;
import com.jalnenix.edum.net.BookList;

import entities.NotifyUpdateEntity;

import uicontrols.xlist.XListView;

public class BookListFgm extends BaseFragment {

	XListView list;
	BookAdapter adapter;
	RecommendBookAdapter recommendAdapter;

	private String categoryId = "";
	private String sortOrder = "";
	private boolean autoLoad = true;

	// 获取图书列表，分类"18"使用单独的适配器和接口
	void requestList(final boolean isInit) {
		// setupList always installs the plain adapter, so for "18" the adapter is swapped on every
		// request.
		if (categoryId.equals("18")) {
			list.setAdapter(recommendAdapter);
			new BookCategoryList(new BookListRecommendLoadCallback(this,
					isInit));
		} else {
			// Only categoryId, sortOrder and paging are sent, and every other filter is null. The
			// empty defaults are sent as "".
			new BookList(null, null, null, null, null, null, categoryId, null,
					sortOrder, list.pageSize, list.pageIndex,
					new BookListLoadCallback(this, isInit));
		}
	}

	// 获取列表控件
	private void findViews() {
		list = findView(R.id.blog_question_list_xlv);
	}

	// 设置列表初始参数
	final void setupList() {
		// Nine books per page, and paging restarts at 1 each time.
		list.pageSize = 9;
		list.pageIndex = 1;
		list.setPullRefreshEnable(true);
		list.setPullLoadEnable(false);
		list.setXListViewListener(new BookListScrollCallback(this));
		adapter = new BookAdapter(this,getAppContext(), new BookListItemBinder(
				this));
		recommendAdapter = new RecommendBookAdapter( this,getAppContext(),
				new BookListEmptyItemBinder(this));

		list.setAdapter(adapter);
	}

	public void setAutoLoad(boolean autoLoad) {
		this.autoLoad = autoLoad;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void refresh() {
		// setupList needs list from findViews, so refresh only works after onCreate has run.
		setupList();
		requestList(false);
	}

	// ------------------------------------------------------------ life cycle

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayoutRes(R.layout.book_list_fgm);

		super.onCreate(savedInstanceState);
		try {
			findViews();
			// With autoLoad false, nothing loads until refresh is called.
			if (autoLoad)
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
				refresh();
				break;
			}
		} catch (Exception e) {
			handleError(e);
		}
	}

	// ----------------------------------------------------------- call back
	// event

}
