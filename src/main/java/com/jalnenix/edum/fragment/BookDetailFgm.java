/*
 * Shows one book's details as a photo slider and three web views, filled after a detail request
 * for the book passed to setBook. onCreate finds the views and posts "notify_create". onUpdate
 * answers that signal by starting the request, whose callback receives this fragment.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.BookEntity;
import com.jalnenix.edum.net.BookDetail;
import com.galrolor.baselibrary.view.AutoSlideView;

import entities.NotifyUpdateEntity;

public class BookDetailFgm extends BaseFragment {

	WebView introWebView;
	WebView chapterWebView;
	WebView commentWebView;
	AutoSlideView slideView;

	BookEntity book;

	// 初始化控件和标题
	private void initViews() {
		slideView = findView(R.id.book_photo_asl);
		// Taps on slider photos go to a listener that holds this fragment.
		slideView.setOnItemClickListener(new BookPhotoItemClickListener(this));

		setTitle(getString(R.string.title_book));

		introWebView = findView(R.id.book_intro_wv);

		chapterWebView = findView(R.id.book_chapter_wv);

		commentWebView = findView(R.id.book_comment_wv);
	}

	// 获取图书详情
	private void requestDetail() {
		// setBook must have been called before this runs, because book.getId() is read with no
		// null check. The request starts from the constructor alone, and the object is not kept.
		new BookDetail(book.getId(), new BookDetailLoadCallback(this));
	}

	public void setBook(BookEntity book) {
		this.book = book;
	}

	// --------------------------------------------------------------life cycle

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayoutRes(R.layout.book_detail_fgm);

		super.onCreate(savedInstanceState);
		try {
			initViews();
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
				requestDetail();
				break;
			}
		} catch (Exception e) {
			handleError(e);
		}
	}

	// ------------------------------------------------------------ callback
	// event

	private View.OnClickListener clickListener = new BookDetailClickListener(this);

}
