/*
 * Searches blog posts by keyword, with optional category and user filters, and shows the results
 * in a pull-to-refresh list. Unlike the blog list, onCreate builds the list and adapter at once,
 * then posts "notify_create", whose handler passes the list to initList from the search base
 * class. New keywords arrive through onSearch, which resets paging and starts a fresh request.
 * Edit and delete signals patch the shown rows by id.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.BlogAdapter;
import com.jalnenix.edum.entity.BlogEntity;
import com.jalnenix.edum.entity.CategoryEntity;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.fragment.base.BaseSearchFgm;
import com.jalnenix.edum.net.ThreadList;

import entities.NotifyUpdateEntity;

import uicontrols.xlist.XListView;

public class BlogSearchFgm extends BaseSearchFgm {

	XListView list;
	BlogAdapter adapter;

	private CategoryEntity category;
	private UserEntity user;

	/**
	 * Starts empty, so the first onSearch with any non-empty keyword counts as a change, while an
	 * empty keyword sends no request.
	 */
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
		list.setXListViewListener(new BlogSearchScrollCallback(this));
		adapter = new BlogAdapter(getAppContext(),
				new BlogSearchItemBinder(this));
		list.setAdapter(adapter);
	}

	// ------------------------------------------------------------ net method
	// 按关键字搜索博客
	void requestList(final boolean isInit) {
		// Same request as the blog list, but with the current keyword. A null category or user is
		// sent as null.
		ThreadList.blogList((category == null ? null : category.getId()),
				(user == null ? null : user.getId()), keyword,
				list.pageSize, list.pageIndex, new BlogSearchLoadCallback(this,
				isInit));
	}

	public void setCategory(CategoryEntity category) {
		this.category = category;
	}

	// ------------------------------------------------------------- life cycle

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The history tag and the layout are both set before super.onCreate runs.
		historyTag = "blog";
		setLayoutRes(R.layout.blog_search_fgm);

		super.onCreate(savedInstanceState);
		try {
			findViews();
			// The list is set up here in onCreate, so adapter already exists before any signal
			// arrives.
			setupList();
			postSignal("notify_create");
		} catch (Exception e) {
			handleError(e);
		}
	}

	@Override
	protected void onUpdate(NotifyUpdateEntity signal) {
		try {
			switch (signal.getNotifyTag()) {
			case "notify_create":
				initList(list);
				break;
			case "notify_blog_update":
				BlogEntity newThread = (BlogEntity) signal.getObj();
				// Only the first item whose id matches is filled in place, then the adapter
				// redraws. With no match, nothing changes.
				for (BlogEntity question : adapter.getItems()) {
					if (question.getId().equals(newThread.getId())) {
						question.fill(newThread);
						adapter.notifyDataSetChanged();
						break;
					}
				}
				break;
			case "notify_blog_del":
				BlogEntity deletedThread = (BlogEntity) signal.getObj();
				// Removes at most one item, the first with the deleted post's id.
				for (BlogEntity question : adapter.getItems()) {
					if (question.getId().equals(deletedThread.getId())) {
						adapter.removeItem(question);
						adapter.notifyDataSetChanged();
						break;
					}
				}
				break;
			}
		} catch (Exception e) {
			handleError(e);
		}
	}

	@Override
	protected void onSearch(String keyword) {
		// A repeated identical keyword is ignored. For example, searching "java" twice sends one
		// request. The empty text is cleared before the new results load.
		if (!this.keyword.equals(keyword)) {
			list.setEmptyText("");// 清空
			this.keyword = keyword;
			list.pageIndex = 1; // a new keyword starts at its first page
			requestList(true);
		}
	}

	// ------------------------------------------------------------- callback
	// event

	private View.OnClickListener clickListener = new BlogSearchClickListener(this);

}
