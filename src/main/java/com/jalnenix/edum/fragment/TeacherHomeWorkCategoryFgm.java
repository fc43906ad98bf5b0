/*
 * Shows homework categories as a list, pairing each top-level entry with a vertical layout of its
 * selected sub-categories. On "notify_create" the fragment renders at once if the static
 * categoryList is already set, and otherwise requests categories. setCategories groups the
 * selected entries under their parents, stores the list and renders. Because categoryList is
 * static, a later instance reuses the list set by an earlier one without a request.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.config.AppConfig;
import com.jalnenix.edum.entity.CategoryEntity;
import com.jalnenix.edum.entity.CategoryListEntity;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.net.CategoryListRequest;
import com.jalnenix.edum.net.HomeworkListRequest;

import entities.NotifyUpdateEntity;

import java.util.ArrayList;
import java.util.List;

import obj.CHashMap;
import obj.UserListAdapterBase;

import uicontrols.xlist.XListView;

import view.CLinearLayout;
import view.CTextView;

public class TeacherHomeWorkCategoryFgm extends BaseFragment {

    private UserListAdapterBase<CategoryEntity> adapter;
    /**
     * Shared by every instance; set only by setCategories.
     */
    private static List<CategoryListEntity> categoryList;

    XListView listView;
    /**
     * Maps each rendered top-level entry to the layout holding its sub-category cells;
     * renderCategories fills it and never clears it.
     */
    CHashMap<CategoryEntity, CLinearLayout> layoutMap = new CHashMap<>(20);


    private void initViews() {
        setTitle(getString(R.string.teacher_cate));
        this.listView = this.findView(R.id.list_view);
    }

    private void setupListView() {
        this.listView.loadMode = 1;
        this.listView.setPullRefreshEnable(true);
        this.listView.setPullLoadEnable(false);
        this.listView.setXListViewListener(new TeacherHomeWorkRefreshListener(this));

        adapter = new CategoryListAdapter(this, getAppContext(), R.layout.common_category_list_cell
        );
        listView.setAdapter(adapter);
    }

    final void loadCategories() {
        new CategoryListRequest(new TeacherCategoryLoadCallback(this));
    }

    final void loadHomeworks() {
        // Requests homework for the login user's id, passing Integer.MAX_VALUE and 1 as the next
        // two arguments; CategoryDisplayCallback receives the result.
        new HomeworkListRequest(null, null, null, null, null, null,
                UserEntity.loginUser.getId(), Integer.MAX_VALUE, 1, new CategoryDisplayCallback(this));
    }

    /**
     * 显示分类布局
     */
    private void renderCategories() {
        // Every render starts with a fresh adapter, so entries from an earlier render are not
        // repeated in the list.
        this.setupListView();
        LayoutInflater mInflater = LayoutInflater.from(this.getAppContext());
        List<CategoryListEntity> list = AppConfig.categoryList;
        // The loop counts over the static categoryList but reads entries from
        // AppConfig.categoryList, so AppConfig.categoryList must hold at least as many entries.
        for (int i = 0; i < categoryList.size(); i++) {
            CategoryEntity categoryEntity = list.get(i);
            this.adapter.add(categoryEntity);

            CLinearLayout cLinearLayout = new CLinearLayout(getAppContext());
            cLinearLayout.setOrientation(LinearLayout.VERTICAL);

            for (CategoryEntity category : categoryList.get(i).getCategoryEntityList()) {
                // Builds one cell per selected sub-category; tapping a cell passes that
                // sub-category to TeacherCategoryClickListener.
                View cellView = mInflater.inflate(R.layout.teacher_category_cell, null);
                CTextView cTextView = cellView.findViewById(R.id.title_view);
                cTextView.applyCustomAttrs();
                cTextView.setText(category.getTitle());
                cLinearLayout.addView(cellView);
                cellView.setOnClickListener(new TeacherCategoryClickListener(this, category));

            }
            this.layoutMap.put(categoryEntity, cLinearLayout);
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onUpdate(final NotifyUpdateEntity updateEntity) {
        try {
            super.onUpdate(updateEntity);
            switch (updateEntity.getNotifyTag()) {
                case "notify_create":
                    if (categoryList != null) {
                        renderCategories();
                    } else {
                        this.loadCategories();
                    }
                    break;
            }
        } catch (Exception ex) {
            this.handleError(ex);
        }
    }

    public void setCategories(List<CategoryListEntity> obj, List<CategoryEntity> selectedCategory) {
        // A null or empty list leaves the stored list and the display unchanged.
        if (obj == null || obj.size() == 0) {
            return;
        }

        categoryList = new ArrayList<>();
        // The caller's list itself is stored, and its entries get their sub-lists set below.
        categoryList = obj;
        for (CategoryListEntity categoryListEntity : categoryList) {
            List<CategoryEntity> cateList = new ArrayList<>();
            // For example, parents with ids "1" and "2" and selected entries with category_id "1",
            // "1" and "3" give parent 1 two entries and parent 2 an empty list. The "3" entry is
            // dropped.
            for (CategoryEntity categoryEntity : selectedCategory) {
                if (categoryListEntity.getId().equals(categoryEntity.getCategory_id())) {
                    cateList.add(categoryEntity);
                }
            }
            categoryListEntity.setCategoryEntityList(cateList);
        }
        renderCategories();
    }

    @Override
    public void onCreate(Bundle bundle) {
        setLayoutRes(R.layout.fgm_teacher_home_work_categories);
        super.onCreate(bundle);
        try {
            this.initViews();
            this.postSignal("notify_create");
        } catch (Exception ex) {
            this.handleError(ex);
        }
    }

}
