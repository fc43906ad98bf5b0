/*
 * Shows a pull-to-refresh list of blog posts, narrowed by the optional category and user fields,
 * and keeps it in step with edit and delete signals. onCreate sets up the title bar, an option
 * dialog and the list view, then posts "notify_create". onUpdate answers that signal by building
 * the adapter and requesting the first page. Paging, row binding, clicks and load results are
 * handled by helper objects that each receive this fragment.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.BlogAdapter;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.BlogEntity;
import com.jalnenix.edum.entity.CategoryEntity;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.net.ThreadList;
import com.galrolor.baselibrary.dialog.OptionDialog;

import entities.NotifyUpdateEntity;
import entities.OptionEntity;

import uicontrols.xlist.XListView;

public class BlogListFgm extends BaseFragment {

	XListView list;
	BlogAdapter adapter;
	OptionDialog optionDialog;

	CategoryEntity category;
	UserEntity user;

	// 初始化标题栏、选项菜单和列表控件
	private void initViews() {
		// The title reads as "my blog" only when a user is set and its id matches the logged-in
		// user's id. With no user set, the general title is used.
		if (user != null && user.getId().equals(UserEntity.loginUser.getId()))
			setTitle(getString(R.string.title_my_blog));
		else
			setTitle(getString(R.string.title_blog));

		backIcon.setImageResource(R.drawable.base_back_btn);
		backIcon.setVisibility(View.VISIBLE);
		backIcon.setOnClickListener(clickListener);

		actionIcon.setImageResource(R.drawable.base_add_btn);
		actionIcon.setVisibility(View.VISIBLE);
		actionIcon.setOnClickListener(clickListener);

		// 其它选项菜单
		optionDialog = new OptionDialog(getActivity());
		// The dialog gets a single option with id "0", and its cancel button is hidden.
		optionDialog.addOption(new OptionEntity("0",
				getString(R.string.title_option)));
		optionDialog.hideCancel();

		list = findView(R.id.blog_question_list_xlv);

		// When fragmentClass is StudentDetailFgm, the status bar view is removed from the layout.
		if (fragmentClass == StudentDetailFgm.class)
			statusBarView.setVisibility(View.GONE);
	}

	// 设置列表参数
	final void setupList() {
		// Paging restarts at page 1, with pull-down refresh on and pull-up loading off.
		list.pageIndex = 1;
		list.setPullRefreshEnable(true);
		list.setPullLoadEnable(false);
		list.setXListViewListener(new BlogListScrollCallback(this));
		adapter = new BlogAdapter(getAppContext(), new BlogListItemBinder(this));
		list.setAdapter(adapter);
	}

	// ------------------------------------------------------------ net method
	// 获取博客列表，按分类和用户筛选
	void requestList(final boolean isInit) {
		// A null category or user is sent as null, so the request is not narrowed on that field.
		// The keyword is always null here, and isInit goes to the load callback unchanged.
		ThreadList.blogList((category == null ? null : category.getId()),
				(user == null ? null : user.getId()), null,
				list.pageSize, list.pageIndex, new BlogListLoadCallback(this,
				isInit));
	}

	public void setUser(UserEntity user) {
		this.user = user;
	}

	// ------------------------------------------------------------- life cycle

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayoutRes(R.layout.blog_list_fgm);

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
			// The adapter exists only after the "notify_create" case has run, so the update and
			// delete cases depend on that signal being handled first. "notify_blog_add" is
			// accepted but changes nothing.
			switch (signal.getNotifyTag()) {
			case "notify_create":
				setupList();
				requestList(false);
				break;
			case "notify_blog_update":
				BlogEntity newThread = (BlogEntity) signal.getObj();
				// The list is scanned by id, and only the first match is updated, in place through
				// fill, so the row keeps its position. With no match, the list is left as it is.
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
				// Only the first item with the deleted post's id is removed, then the adapter
				// redraws.
				for (BlogEntity question : adapter.getItems()) {
					if (question.getId().equals(deletedThread.getId())) {
						adapter.removeItem(question);
						adapter.notifyDataSetChanged();
						break;
					}
				}
				break;
			case "notify_blog_add":
				break;
			}
		} catch (Exception e) {
			handleError(e);
		}
	}

	// ------------------------------------------------------------- callback
	// event
	private View.OnClickListener clickListener = new BlogListClickListener(this);

}
