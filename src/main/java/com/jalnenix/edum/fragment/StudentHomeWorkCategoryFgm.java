/*
 * Homework screen showing the homework categories as rows of cells. notify_create fetches the
 * category lists, and every resume fetches the logged-in user's homework. setCategories groups
 * category entities under their lists by id, then builds one AutoSizeLinearLayout per list, kept
 * in layoutMap and added to the adapter. When notify_homework_add arrives, the cell last tapped
 * (currentCategory, currentPosition) gets a WorkEntity with the picture, and its photo view loads
 * that string. categoryLists is static, so it is shared by every instance.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.CategoryEntity;
import com.jalnenix.edum.entity.CategoryListEntity;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.entity.WorkEntity;
import com.jalnenix.edum.net.CategoryListRequest;
import com.jalnenix.edum.net.HomeworkListRequest;

import entities.NotifyUpdateEntity;

import java.util.ArrayList;
import java.util.List;

import obj.CHashMap;
import obj.UserListAdapterBase;

import uicontrols.AutoSizeLinearLayout;
import uicontrols.xlist.XListView;

import view.CFrameLayout;
import view.CImageView;

public class StudentHomeWorkCategoryFgm extends BaseFragment {
    XListView listView;

    private UserListAdapterBase<CategoryEntity> adapter;

    /**
     * Static, so it outlives this fragment and is shared by every instance.
     */
    private static List<CategoryListEntity> categoryLists;

    CategoryEntity currentCategory;
    /**
     * Identifies the tapped cell. CategoryClickListener is given each cell's list and index j.
     */
    int currentPosition;

    /**
     * Initial capacity 20. Keyed by category list, each entry is that list's row layout.
     */
    CHashMap<CategoryEntity, AutoSizeLinearLayout> layoutMap = new CHashMap<>(20);

    private void initViews() {
        setTitle(getString(R.string.homework_first));
        listView = findView(R.id.listview);
    }

    private void initListView() {
        // Starts at page 1, with pull-to-refresh on and load-more off.
        listView.pageIndex = 1;
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new HomeWorkRefreshListener(this));
        adapter = new CategoryAdapter(this, getAppContext(), R.layout.cell_category);
        listView.setAdapter(adapter);
    }

    final void fetchCategories() {
        new CategoryListRequest(new CategoryLoadCallback(this));
    }

    final void fetchWorks() {
        // Filters only by the logged-in user's id, passing null for the other filters.
        new HomeworkListRequest(null, null, null, null, null, null, UserEntity.loginUser.getId(), Integer.MAX_VALUE, 1, new CategoryListLoadCallback(this));
    }

    private void buildCategoryViews() {
        // A new adapter is created on every build, so the previous rows are replaced rather than
        // appended to.
        initListView();
        CFrameLayout v;
        LayoutInflater inflater = LayoutInflater.from(getAppContext());
        for (int i = 0; i < categoryLists.size(); i++) {
            CategoryListEntity categoryListEntity = categoryLists.get(i);
            List<CategoryEntity> cates = categoryListEntity.getCategoryEntityList();
            AutoSizeLinearLayout line = new AutoSizeLinearLayout(getAppContext());
            // Each row is 94.67% of its parent's width.
            line.getCustomAttrs().setWidthPercent("94.67%");
            line.applyCustomAttrs();
            int len = cates.size();
            CategoryEntity cate;
            for (int j = 0; j < len; j++) {
                cate = cates.get(j);
                v = (CFrameLayout) inflater.inflate(R.layout.cell_homework_grid, null);
                // Each cell shows its own category entity through the entity's view mapping.
                cate.getViewMapping().bind(v);
                line.addCell(v);
                v.setOnClickListener(new CategoryClickListener(this, categoryListEntity, j, cate));
                if (TextUtils.isEmpty(cate.getWorkPictureUrl())) {
                }
            }
            line.layoutCells();
            layoutMap.put(categoryListEntity, line);
            adapter.add(categoryListEntity);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity entity) {
        try {
            super.onUpdate(entity);
            switch (entity.getNotifyTag()) {
                case "notify_create":
                    fetchCategories();
                    break;
                case "notify_homework_add":
                    WorkEntity work = new WorkEntity();
                    work.picture = (String) entity.getObj();
                    // The tapped cell's category list and its place in that list.
                    CategoryEntity existCate = ((CategoryListEntity) currentCategory).getCategoryEntityList().get(currentPosition);
                    existCate.setWork(work);
                    // Cells are laid out in rows of three
                    AutoSizeLinearLayout line = layoutMap.get(currentCategory);
                    // Row is the index divided by 3 and column is the remainder. Position 4 gives
                    // row 1, column 1, and position 2 gives row 0, column 2.
                    ViewGroup group = (ViewGroup) line.getChildAt((int) Math.floor(currentPosition / 3));
                    View v = group.getChildAt(currentPosition % 3);
                    CImageView photoView = v.findViewById(R.id.photo_view);
                    photoView.setVisibility(View.VISIBLE);
                    // The picture string from the update object is shown in the cell's photo view,
                    // which is made visible first.
                    photoView.loadUrl((String) entity.getObj());
                    adapter.notifyDataSetChanged();
                    break;
            }
        } catch (Exception error) {
            handleError(error);
        }
    }

    public void setCategories(List<CategoryListEntity> categoryLists, List<CategoryEntity> cateEntityList) {
        // A null or empty list leaves the earlier lists and views untouched.
        if (categoryLists == null || categoryLists.size() == 0) return;
        StudentHomeWorkCategoryFgm.categoryLists = new ArrayList<>();
        StudentHomeWorkCategoryFgm.categoryLists = categoryLists;
        for (CategoryListEntity entity : StudentHomeWorkCategoryFgm.categoryLists) {
            List<CategoryEntity> cates = new ArrayList<>();
            // Matches each list's id to each entity's category id, so an entity whose id matches
            // no list appears nowhere.
            for (CategoryEntity cate : cateEntityList) {
                if (entity.getId().equals(cate.getCategory_id()))
                    cates.add(cate);
            }
            entity.setCategoryEntityList(cates);
        }
        // Views are rebuilt on every non-empty call.
        buildCategoryViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutRes(R.layout.fragment_homework_category_list);
        super.onCreate(savedInstanceState);
        try {
            initViews();
            postSignal("notify_create");
        } catch (Exception error) {
            handleError(error);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first.
        fetchWorks();
    }
}
