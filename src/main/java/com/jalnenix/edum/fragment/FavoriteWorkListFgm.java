/*
 * Shows the user's favorited works in a pull-to-refresh list and keeps that list in step with
 * favorite broadcasts. onCreate finds the list view and, if autoLoad is still true, posts
 * "notify_create". onUpdate handles that signal by calling reload, which builds a fresh adapter
 * and asks for page 1. "notify_favorite_add" and "notify_favorite_del" signals insert or remove
 * single rows. syncFavorites sends the ids gathered from works in one delete request. The
 * listener, binder and callback helpers each receive this fragment and share its package-private
 * fields.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.SingleWorkAdapter;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.WorkEntity;
import com.jalnenix.edum.net.FavoriteDeleteAllRequest;
import com.jalnenix.edum.net.FavoriteListRequest;

import entities.NotifyUpdateEntity;

import java.util.ArrayList;
import java.util.List;

import obj.CHashMap;

import uicontrols.xlist.XListView;

public class FavoriteWorkListFgm extends BaseFragment {
    /**
     * 布局组件
     */
    XListView listView;

    /**
     * 列表适配器
     */
    SingleWorkAdapter adapter;

    /**
     * 过滤对象
     */
    FavoriteFilterFgm filterFgm;

    /**
     * 数据集合
     */
    CHashMap<String, Object> works = new CHashMap<>(20);

    /**
     * 自动加载
     */
    private boolean autoLoad = true;

    /**
     * 网络加载
     *
     * @param next
     */
    final void loadPage(final boolean next) {
        // The page size and page index come from the list view, and next is handed to the callback
        // as is. After initList the index is 1, so reload's loadPage(false) asks for the first
        // page.
        FavoriteListRequest.fetchWorkFavorites(listView.pageSize, listView.pageIndex, new FavoriteWorkRequestCallback(this, next));
    }

    /**
     * 初始化组件
     */
    private void initView() {
        listView = findView(R.id.listView);
    }

    /**
     * 初始化列表
     */
    final void initList() {
        // Each init restarts at page 1 with loading more switched off.
        listView.pageIndex = 1;
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new FavoriteWorkLoadListener(this));

        // A new adapter is built each time, so reload drops every row shown before.
        adapter = new SingleWorkAdapter(getAppContext(), new FavoriteWorkItemBinder(this));
        listView.setAdapter(adapter);
    }

    /** 过滤对象指针 */
    public void setFilter(FavoriteFilterFgm fgm) {
        filterFgm = fgm;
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
                case "notify_favorite_add":
                    // Index 0 puts the newly favorited work first.
                    adapter.insert(0, (WorkEntity) notify.getObj());
                    adapter.notifyDataSetChanged();
                    break;
                case "notify_favorite_del":
                    // The loop matches by id with equals and stops at the first hit, so at most
                    // one row is removed per broadcast.
                    String id = ((WorkEntity) notify.getObj()).getId();
                    List<WorkEntity> favorites = adapter.getItems();
                    for (WorkEntity entity : favorites) {
                        if (entity.getId().equals(id)) {
                            adapter.removeItem(entity);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
                case "notify_create":
                    // Same work as the public reload(), which outside code can call to refresh the
                    // list.
                    reload();
                    break;
            }
        } catch (Exception ex) {
            // Catches failures such as a bad cast of getObj() or an adapter that is still null
            // before the first init.
            handleError(ex);
        }
    }

    public void setAutoLoad(boolean value) {
        autoLoad = value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutRes(R.layout.fragment_favorite_list);
        super.onCreate(savedInstanceState);

        try {
            initView();

            if (autoLoad) {
                // The first load runs in onUpdate when this signal comes back, not inside
                // onCreate.
                postSignal("notify_create");
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    public void redrawList() {
        // The null check lets this be called before initList has made an adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 重新加载数据
     */
    public void reload() {
        // initList must run first: it resets pageIndex to 1 and attaches the adapter that
        // loadPage's callback fills.
        initList();
        loadPage(false);
    }

    /**
     * 删除收藏数据
     */
    public void syncFavorites() {
        // Skipped while isBusy() reports true or when works has no entries.
        if (!isBusy() && works.size() != 0) {
            final ArrayList<String> ids = new ArrayList<>();
            // FavoriteWorkIdCollector visits each entry of works and adds to ids.
            works.forEach(new FavoriteWorkIdCollector(this, ids));
            new FavoriteDeleteAllRequest(ids, new FavoriteWorkDeleteCallback(this));
        }
    }
}
