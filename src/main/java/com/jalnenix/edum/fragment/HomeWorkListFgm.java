/*
 * Paged list of works that can be narrowed to one user and a keyword. Callers set the type,
 * keyword, activity and user before onCreate. onCreate picks the title, shows the back and action
 * icons, and posts "notify_create", which builds the adapter and loads page 1. Later broadcasts
 * keep the rows current: "notify_work_add" loads again, "notify_work_update" merges changes into
 * the matching row, and "notify_work_del" removes it. The listener, binder and callback helpers
 * each receive this fragment.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.SingleWorkAdapter;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.ActivityEntity;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.entity.WorkEntity;
import com.jalnenix.edum.net.WorkList;

import entities.NotifyUpdateEntity;

import java.util.List;

import uicontrols.xlist.XListView;

public class HomeWorkListFgm extends BaseFragment {
    /** 列表 */
    XListView listView;

    /** 列表适配器 */
    SingleWorkAdapter adapter;

    /** 关键词 */
    String keyword = null;

    /** 学生 */
    public UserEntity user = null;

    /** 活动 */
    ActivityEntity activity;

    /** 作品类型 */
    WorkList.Type type = WorkList.Type.Work;

    /** 回调操作 */
    private View.OnClickListener clickListener = new HomeWorkListActionClickListener(this);

    /**
     * A non-empty keyword overrides type with Homework. For example, type Work with keyword "abc"
     * loads Homework, while a null or "" keyword keeps Work. The user id is sent only when user is
     * set; activity is not passed.
     */
    void loadWorks(final boolean next) {
        new WorkList(null, null, user == null ? null : user.getId(), keyword, null,
                TextUtils.isEmpty(keyword) ? type : WorkList.Type.Homework, listView.pageSize,
                listView.pageIndex, new HomeWorkListLoadCallback(this, next));
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        // A StudentPanelFgm host always gets the "my homework" title; otherwise the title follows
        // type, with every type other than Work using the homework-list title.
        if (fragmentClass == StudentPanelFgm.class) {
            setTitle(getString(R.string.title_my_homework));
        } else if (type == WorkList.Type.Work) {
            setTitle(getString(R.string.title_homework_works));
        } else {
            setTitle(getString(R.string.title_homework_list));
        }

        // The back and action icons share one HomeWorkListActionClickListener.
        backIcon.setVisibility(View.VISIBLE);
        backIcon.setImageResource(R.drawable.ic_back_list);
        backIcon.setOnClickListener(clickListener);

        actionIcon.setVisibility(View.VISIBLE);
        actionIcon.setImageResource(R.drawable.ic_header_more);
        actionIcon.setOnClickListener(clickListener);

        listView = findView(R.id.listView);
    }

    /**
     * Initialize list
     */
    final void initList() {
        // Each init restarts at page 1, loading more switched off, with a new adapter that
        // replaces any rows shown.
        listView.pageIndex = 1;
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new HomeWorkListRefreshListener(this));

        adapter = new SingleWorkAdapter(getAppContext(), new HomeWorkListItemBinder(this));
        listView.setAdapter(adapter);
    }

    public void setActivity(ActivityEntity activity) {
        this.activity = activity;
    }

    public void setType(WorkList.Type type) {
        this.type = type;
    }

    /**
     * 广播通知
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
                    initList();
                    loadWorks(false);
                    break;
                case "notify_work_add":
                    // Loads with the list's current pageIndex, which initList does not reset here,
                    // and next set to true.
                    loadWorks(true);
                    break;
                case "notify_work_update":
                    WorkEntity entity1 = (WorkEntity) notify.getObj();
                    List<WorkEntity> works1 = adapter.getItems();
                    for (WorkEntity entity : works1) {
                        // Matches by id and updates the row already in the list in place with
                        // fill, so the adapter keeps the same object; only the first match
                        // changes.
                        if (entity.getId().equals(entity1.getId())) {
                            entity.fill(entity1);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
                case "notify_work_del":
                    WorkEntity entity2 = (WorkEntity) notify.getObj();
                    List<WorkEntity> works2 = adapter.getItems();
                    for (WorkEntity entity : works2) {
                        if (entity.getId().equals(entity2.getId())) {
                            // Removes only the first row with that id.
                            adapter.removeItem(entity);
                            adapter.notifyDataSetChanged();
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
     * Read on every loadWorks call, so a new keyword applies from the next load.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutRes(R.layout.fragment_homework_list);
        super.onCreate(savedInstanceState);

        try {
            initViews();
            postSignal("notify_create");
        } catch (Exception e) {
            handleError(e);
        }
    }
}
