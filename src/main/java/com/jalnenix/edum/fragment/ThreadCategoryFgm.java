/*
 * Shows forum categories as a list in which each row holds up to three categories. The categories
 * come from AppConfig.categoryMap, not from a request. When autoLoad is true, onCreate posts
 * "notify_create" and the handler fills the list. Otherwise the host must call initViews itself,
 * and only after onCreate has found the list view.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.ThreadCategoryAdapter;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.config.AppConfig;
import com.jalnenix.edum.entity.CategoryEntity;

import entities.NotifyUpdateEntity;

import java.util.List;

import uicontrols.xlist.XListView;

public class ThreadCategoryFgm extends BaseFragment {

    private XListView listView;
    ThreadCategoryAdapter adapter;

    /**
     * Set through setAutoLoad before onCreate runs. With false, filling waits for an explicit
     * initViews call.
     */
    private boolean autoLoad = true;

    private void initView() {
        setTitle(getString(R.string.text_channel));
        // The header is hidden but still takes its space (INVISIBLE, not GONE), and its click
        // handler is removed.
        headerView.setVisibility(View.INVISIBLE);
        headerView.setOnClickListener(null);
        listView = findView(R.id.list);
    }

    private void setupList() {
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        adapter = new ThreadCategoryAdapter(getAppContext(), new ThreadCategoryViewBinder(this));
        listView.setAdapter(adapter);
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity eu) {
        try {
            super.onUpdate(eu);
            switch (eu.getNotifyTag()) {
                case "notify_create":
                    initViews();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public void initViews() {
        // Each call installs a fresh adapter, so repeated calls replace the rows instead of
        // appending to them.
        setupList();

        List<CategoryEntity> cList = AppConfig.categoryMap.valueList();
        // With no categories the new adapter stays empty.
        if (cList.size() == 0) return;
        int end = cList.size();
        // 每行放三个分类
        for (int i = 0; i < end; ) {
            // Trailing slots stay null when the count is not a multiple of three. For example, 7
            // categories give the rows [0,1,2], [3,4,5] and [6,null,null].
            CategoryEntity[] cg = new CategoryEntity[3];
            cg[0] = cList.get(i);
            i++;
            if (i < end) {
                cg[1] = cList.get(i);
                i++;
            }
            if (i < end) {
                cg[2] = cList.get(i);
                i++;
            }

            adapter.add(cg);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutRes(R.layout.m_category_grid);
        super.onCreate(savedInstanceState);
        try {
            initView();

            if (autoLoad) {
                postSignal("notify_create");
            }

        } catch (Exception e) {
            handleError(e);
        }
    }

}
