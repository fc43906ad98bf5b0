/*
 * Paged list of forum threads, optionally filtered by a category and an author. onCreate sets up
 * the title bar and option dialog, then posts "notify_create". Both that tag and
 * "notify_thread_add" rebuild the list from page 1 and reload it. Broadcast updates and deletions
 * are applied in place by matching thread id, so the rows stay current without another request.
 * Paging, item binding, clicks and request results are handled by helper classes that each hold
 * this fragment.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.ThreadAdapter;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.CategoryEntity;
import com.jalnenix.edum.entity.ThreadEntity;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.net.ThreadList;

import entities.NotifyUpdateEntity;
import entities.OptionEntity;

import com.galrolor.baselibrary.dialog.OptionDialog;

import uicontrols.xlist.XListView;

public class ThreadListFgm extends BaseFragment {

    /**
     * Both filters may be null, and a null filter is sent to the request as null.
     */
    CategoryEntity category;
    UserEntity user;

    XListView listView;
    ThreadAdapter adapter;

    OptionDialog optionDialog;

    private View.OnClickListener clickListener = new ThreadListClickListener(this);

    private void initViews() {
        // The creator title is used when the author filter is the logged-in user. loginUser must
        // be non-null whenever a user is set.
        if (user != null && user.getId().equals(UserEntity.loginUser.getId())) {
            setTitle(getString(R.string.text_topic_creator));
        } else {
            setTitle(getString(R.string.text_topicList));
        }

        backIcon.setImageResource(R.drawable.top_setfriend);
        backIcon.setVisibility(View.VISIBLE);
        backIcon.setOnClickListener(clickListener);

        actionIcon.setImageResource(R.drawable.top_settings);
        actionIcon.setVisibility(View.VISIBLE);
        actionIcon.setOnClickListener(clickListener);

        optionDialog = new OptionDialog(this.getActivity());
        // A single option with key "0", and the cancel button hidden.
        optionDialog.addOption(new OptionEntity("0", getString(R.string.text_create_theme)));
        optionDialog.hideCancel();

        listView = findView(R.id.list);
        // When fragmentClass is StudentDetailFgm, the status bar view is hidden.
        if(this.fragmentClass == StudentDetailFgm.class){
            statusBarView.setVisibility(View.GONE);
        }
    }

    final void setupList() {
        // Every rebuild starts again from page 1.
        listView.pageIndex = 1;
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);

		/*
         * 加载的事件
		 */
        listView.setXListViewListener(new ThreadListScrollListener(this));
        // A new adapter replaces the old one, so a rebuild drops every row loaded before.
        adapter = new ThreadAdapter(getAppContext(), new ThreadListViewBinder(this));
        listView.setAdapter(adapter);
    }

    void loadThreads(boolean progressable) {
        // The third argument is the keyword, always null here; ThreadSearchFgm puts its query in
        // that slot.
        ThreadList.threadListByCategory(category == null ? null : category.getId(), user == null ? null : user.getId(), null, listView.pageSize, listView.pageIndex, new ThreadListLoadCallback(this, progressable));
    }

    public void setCategory(CategoryEntity category) {
        this.category = category;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity eu) {
        try {
            super.onUpdate(eu);
            switch (eu.getNotifyTag()) {
                case "notify_thread_add":
                case "notify_create":
                    setupList();
                    loadThreads(false);
                    break;
                //如果修改了主题，刷新界面
                case "notify_thread_update":
                    ThreadEntity t = (ThreadEntity) eu.getObj();
                    // Stops at the first match. fill copies the new data into the existing row
                    // object, so the row keeps its position.
                    for (ThreadEntity te : adapter.getItems()) {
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
                    // Removes the matching row and leaves the loop right away, so the list it just
                    // changed is not iterated further.
                    for (ThreadEntity te : adapter.getItems()) {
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
        setLayoutRes(R.layout.m_collection_list);
        super.onCreate(savedInstanceState);

        try {
            initViews();

            postSignal("notify_create");
        } catch (Exception e) {
            handleError(e);
        }
    }

}
