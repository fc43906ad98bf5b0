/*
 * Shows the user's favorited threads in a pull-to-refresh list and keeps that list in step with
 * favorite broadcasts. onCreate finds the list view and, if autoLoad is still true, posts
 * "notify_create". onUpdate handles that signal by building a fresh adapter in initList and asking
 * for the first page in loadPage. Later "notify_favorite_add" and "notify_favorite_del" signals
 * insert or remove single rows. syncFavorites sends every id gathered from threads in one delete
 * request. The listener, binder and callback helpers each receive this fragment, so they share its
 * package-private fields.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.ThreadAdapter;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.ThreadEntity;
import com.jalnenix.edum.net.FavoriteDeleteAllRequest;
import com.jalnenix.edum.net.FavoriteListRequest;

import entities.NotifyUpdateEntity;

import java.util.ArrayList;
import java.util.List;

import obj.CHashMap;

import uicontrols.xlist.XListView;

public class FavoriteThreadListFgm extends BaseFragment {
    XListView listView;
    ThreadAdapter adapter;
    FavoriteFilterFgm filterFgm;

    /**
     * Map with initial capacity 20; syncFavorites sends a request only when it holds at least one
     * entry.
     */
    CHashMap<String, ThreadEntity> threads = new CHashMap<>(20);
    /**
     * Read once, in onCreate, so setAutoLoad only matters when it is called before onCreate runs.
     */
    private boolean autoLoad = true;

    /**
     * 网络加载
     *
     * @param next
     */
    final void loadPage(final boolean next) {
        // The page size and page index come from the list view. next goes to the callback
        // unchanged. After initList the index is 1, so loadPage(false) asks for the first page.
        FavoriteListRequest.fetchThreadFavorites(listView.pageSize, listView.pageIndex, new FavoriteThreadRequestCallback(this, next));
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
        listView.setXListViewListener(new FavoriteThreadLoadListener(this));

        // A new adapter is made on every init, so a repeated "notify_create" discards the rows
        // shown before.
        adapter = new ThreadAdapter(getAppContext(), new FavoriteThreadItemBinder(this));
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
                    // Index 0 puts the newly favorited thread at the top of the list.
                    adapter.insert(0, (ThreadEntity) notify.getObj());
                    adapter.notifyDataSetChanged();
                    break;
                case "notify_favorite_del":
                    // Rows are matched by id with equals, and the loop stops at the first match,
                    // so only one row is removed per broadcast.
                    String id = ((ThreadEntity) notify.getObj()).getId();
                    List<ThreadEntity> favorites = adapter.getItems();
                    for (ThreadEntity entity : favorites) {
                        if (entity.getId().equals(id)) {
                            adapter.removeItem(entity);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
                case "notify_create":
                    // Rebuilds the adapter and then loads page 1; the order matters because
                    // loadPage's callback works against the new adapter.
                    initList();
                    loadPage(false);
                    break;
            }
        } catch (Exception ex) {
            // Any exception, such as a failed cast of getObj() or adapter still being null before
            // initList, ends here instead of propagating.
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
                // Loading is not started directly here; it runs later, when onUpdate receives this
                // signal.
                postSignal("notify_create");
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    public void redrawList() {
        // adapter is set only by initList, so call this only after "notify_create" has been
        // handled.
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除收藏数据
     */
    public void syncFavorites() {
        // Does nothing while isBusy() reports true or when threads is empty.
        if (!isBusy() && threads.size() != 0) {
            final ArrayList<String> ids = new ArrayList<>();
            // FavoriteThreadIdCollector visits each entry of threads and adds to ids.
            threads.forEach(new FavoriteThreadIdCollector(this, ids));
            new FavoriteDeleteAllRequest(ids, new FavoriteThreadDeleteCallback(this));
        }
    }
}
