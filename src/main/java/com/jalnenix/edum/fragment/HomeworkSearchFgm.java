/*
 * Searches works under the keyword typed into the BaseSearchFgm header and shows them in a paged
 * list. onCreate sets historyTag to "work", finds the list view and posts "notify_create". That
 * signal is handled by calling the base initList with the list view. onSearch reacts only to a
 * changed keyword: it resets to page 1 and calls loadWorks, and the results go to
 * HomeworkSearchLoadCallback. "notify_work_update" and "notify_work_del" broadcasts edit or remove
 * the matching row. The refresh listener, item binder, click listener and load callback each
 * receive this fragment.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.SingleWorkAdapter;
import com.jalnenix.edum.entity.ActivityEntity;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.entity.WorkEntity;
import com.jalnenix.edum.fragment.base.BaseSearchFgm;
import com.jalnenix.edum.net.WorkList;

import entities.NotifyUpdateEntity;

import java.util.List;

import uicontrols.xlist.XListView;

/**
 * 搜索
 */
public class HomeworkSearchFgm extends BaseSearchFgm {
    /** 列表 */
    XListView listView;

    /** 列表适配器 */
    SingleWorkAdapter workAdapter;

    /** 关键词 */
    String keyword = "";

    /** 学生 */
    public UserEntity user = null;

    /** 活动 */
    ActivityEntity activity;

    /** 关键词 */
    private String pagePersonKeyword = null;

    /** 作品列表类型 */
    private WorkList.Type type = WorkList.Type.Work;

    /** 回调操作 */
    private View.OnClickListener clickListener = new HomeworkSearchClickListener(this);

    /**
     * 网络加载
     *
     * @param next
     */
    void loadWorks(final boolean next) {
        // The typed keyword is the first argument and pagePersonKeyword the fourth. A non-empty
        // pagePersonKeyword forces Type.Homework; for example, setPersonKeyword("x") with type
        // Work loads Homework. The user id is sent only when user is set.
        new WorkList(keyword, null, user == null ? null : user.getId(), pagePersonKeyword, null,
                TextUtils.isEmpty(pagePersonKeyword) ? type : WorkList.Type.Homework,
                listView.pageSize, listView.pageIndex, new HomeworkSearchLoadCallback(this, next));
    }

    /**
     * Initialize view
     */
    private void initListView() {
        // Uses the R.id.list view from fragment_search.
        listView = findView(R.id.list);
    }

    /**
     * Sets up the list: page 1, loading more disabled, and a new adapter that replaces workAdapter.
     */
    final void setupList() {
        listView.pageIndex = 1;
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new HomeworkSearchRefreshListener(this));

        workAdapter = new SingleWorkAdapter(getAppContext(), new HomeworkSearchItemBinder(this));
        listView.setAdapter(workAdapter);
    }

    public void setActivity(ActivityEntity value) {
        activity = value;
    }

    public void setUser(UserEntity value) {
        user = value;
    }

    public void setType(WorkList.Type type) {
        this.type = type;
    }

    /**
     * 广播通知回调
     *
     * @param notify
     *            通知信息
     */
    @Override
    protected void onUpdate(NotifyUpdateEntity notify) {
        try {
            super.onUpdate(notify);

            switch (notify.getNotifyTag()) {
                case "notify_create":
                    // workAdapter is assigned only in setupList. The update and delete cases below
                    // read it.
                    initList(listView);
                    break;
                case "notify_work_update":
                    WorkEntity entity1 = (WorkEntity) notify.getObj();
                    List<WorkEntity> works1 = workAdapter.getItems();
                    for (WorkEntity entity : works1) {
                        // Updates the first row with the same id in place through fill.
                        if (entity.getId().equals(entity1.getId())) {
                            entity.fill(entity1);
                            workAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
                case "notify_work_del":
                    WorkEntity entity2 = (WorkEntity) notify.getObj();
                    List<WorkEntity> works2 = workAdapter.getItems();
                    for (WorkEntity entity : works2) {
                        if (entity.getId().equals(entity2.getId())) {
                            // Removes only the first row with that id.
                            workAdapter.removeItem(entity);
                            workAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
            }
        } catch (Exception ex) {
            handleError(ex);
        }
    }

    /**
     * 回调操作，关键词搜索
     */
    @Override
    protected void onSearch(final String keyword) {
        // keyword starts as "", so an empty first search and a repeat of the current keyword both
        // do nothing. A null keyword passes this check and is stored.
        if (!this.keyword.equals(keyword)) {
            // Clears the empty-list text before the new request runs.
            listView.setEmptyText("");
            this.keyword = keyword;
            // Loads with next set to true from page 1.
            listView.pageIndex = 1;
            loadWorks(true);
        }
    }

    /**
     * 筛选条件
     */
    public void setPersonKeyword(String keyword) {
        // Only stored; it changes results from the next loadWorks call.
        this.pagePersonKeyword = keyword;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // historyTag and the layout are set before super.onCreate runs.
        historyTag = "work";
        setLayoutRes(R.layout.fragment_search);
        super.onCreate(savedInstanceState);

        try {
            initListView();
            postSignal("notify_create");
        } catch (Exception e) {
            handleError(e);
        }
    }
}
