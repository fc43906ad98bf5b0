/*
 * Lists books tied to the book passed to setBook, whose title also becomes the screen title. The
 * book id goes into the same request slot that BookListFgm uses for its category, with an empty
 * sort order. onCreate posts "notify_create" when autoLoad is on, and the handler calls refresh,
 * which rebuilds the list and requests with isInit true.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.BookAdapter;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.BookEntity;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.net.BookList;

import entities.NotifyUpdateEntity;

import uicontrols.xlist.XListView;

public class BookPushFgm extends BaseFragment {

	XListView list;
	BookAdapter adapter;

	private String bookId = "";
	private boolean autoLoad = true;

	private String gradeId = null;

	private BookEntity book;

	// 获取图书推荐列表
	void requestList(final boolean isInit) {
		new BookList(null, null, null, null, null, null, bookId, null, "",
				list.pageSize, list.pageIndex, new BookPushLoadCallback(this,
						isInit));
	}

	// 获取列表控件，设置标题
	private void findViews() {
		list = findView(R.id.blog_question_list_xlv);
		// setBook must come before onCreate, because book is read here with no null check.
		setTitle(book.getTitle());
	}

	// 设置列表属性
	final void setupList() {
		// gradeId is set only when the logged-in user has a grade; otherwise it stays null.
		if (UserEntity.loginUser.getGrade() != null)
			gradeId = UserEntity.loginUser.getGrade().getId();

		// Nine books per page, starting from page 1.
		list.pageSize = 9;
		list.pageIndex = 1;
		list.setPullRefreshEnable(true);
		list.setPullLoadEnable(false);
		list.setXListViewListener(new BookPushScrollCallback(this));
		adapter = new BookAdapter(this, getAppContext(),
				new BookPushItemBinder(this));
		list.setAdapter(adapter);
	}

	public void setBook(BookEntity book) {
		this.book = book;
		// The id is copied here, so requestList reads bookId rather than book.
		bookId = book.getId();
	}

	// ------------------------------------------------------------ life cycle

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayoutRes(R.layout.book_push_fgm);

		super.onCreate(savedInstanceState);
		try {
			findViews();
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

	public void refresh() {
		// If the views were never found, onCreate(null) runs first. With autoLoad on, that call
		// also posts "notify_create", which calls refresh again.
		if (list == null)
			onCreate(null);
		setupList();
		requestList(true);
	}
}
