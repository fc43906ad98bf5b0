/*
 * Base screen for composing a post with a title, a body, a category and up to three pictures.
 * onCreate picks a default layout when none is set, then findViews looks up the widgets and
 * attaches listeners. The shared CreateClickListener handles the emoji toggle, the category field
 * and the add button, and the gallery gets helpers that add photos and confirm deletions through
 * deleteDialog. The chosen category ends up in option, either from setCategory before onCreate or
 * from OptionSelectListener after the picker closes. The helper classes in this package read and
 * write its package-private fields directly.
 */
package com.jalnenix.edum.fragment.base;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.config.AppConfig;
import com.jalnenix.edum.entity.CategoryEntity;
import com.jalnenix.edum.fragment.PhotoOptionDialogFgm;
import com.jalnenix.edum.fragment.common.OptionFgm;
import com.jalnenix.edum.view.SmileView;
import com.galrolor.baselibrary.util.RemainingCountBinder;

import entities.NotifyUpdateEntity;
import entities.OptionEntity;

import uicontrols.GalleryView;

import view.CEditText;
import view.CTextView;

public class BaseCreateFgm extends PhotoOptionDialogFgm {
    /**
     * This one-entry dialog is shared by ImageClickListener and PhotoDeleteListener; each sets its
     * own option listener after attaching it.
     */
    com.galrolor.baselibrary.dialog.OptionDialog deleteDialog;
    /**
     * Holds the selected category: it starts as the category id with a null label when setCategory
     * ran first, and it is replaced when the picker returns a choice.
     */
    protected OptionEntity option;
    public CEditText titleEdit;
    protected View toolbarView;
    public CEditText contentEdit;

    protected CategoryEntity category;
    protected CTextView categoryView;

    protected CTextView countView;

    protected GalleryView galleryView;
    protected View smileToggle;
    SmileView smileView;

    /**
     * Must be called before onCreate to preselect a category, because findViews reads category
     * only once.
     */
    public void setCategory(CategoryEntity category) {
        this.category = category;
    }

    private void findViews() {
        if (category != null) {
            option = new OptionEntity(category.getId(), null);
        }
        deleteDialog = new com.galrolor.baselibrary.dialog.OptionDialog(getActivity());
        deleteDialog.addOption(new OptionEntity("0", getString(R.string.option_delete_image)));
        deleteDialog.hideCancel();
        backIcon.setImageResource(R.drawable.ic_header_action);
        backIcon.setVisibility(View.VISIBLE);
        titleEdit = findView(R.id.stu_create_title);
        toolbarView = findView(R.id.stu_create_toolbar);
        contentEdit = findView(R.id.stu_create_content);
        categoryView = findView(R.id.create_category);
        categoryView.setOnClickListener(clickListener);
        countView = findView(R.id.stu_create_count);
        // Shows the full allowance of 200 before any typing; the binder below gets the same view,
        // format and limit of 200.
        countView.setText(getString(R.string.stu_remaining_format, "200"));
        RemainingCountBinder.bind(contentEdit, findView(R.id.stu_create_count), getString(R.string
                .stu_remaining_format), 200);
        smileView = findView(R.id.stu_smile_container);
        smileView.bindEditText(titleEdit);
        smileView.bindEditText(contentEdit);
        findView(R.id.create_image_add).setOnClickListener(clickListener);
        // 表情符
        smileToggle = findView(R.id.create_smile_toggle);
        smileToggle.setOnClickListener(clickListener);
        // The toggle is hidden here, but CreateClickListener still handles it if a subclass makes
        // it visible.
        smileToggle.setVisibility(View.GONE);

        galleryView = findView(R.id.create_image_gallery);
        galleryView.refresh();
        galleryView.setImageClickListener(new ImageClickListener(this));
        galleryView.setAddClickListener(new AddImageClickListener(this));
        galleryView.setDeleteListener(new PhotoDeleteListener(this));
    }

    /**
     * A field initializer runs when the object is constructed, so this listener already exists
     * when findViews attaches it during onCreate.
     */
    private View.OnClickListener clickListener = new CreateClickListener(this);

    /**
     * Static bridge that lets package helpers reach the private picker method.
     */
    static void callShowCategoryPicker(BaseCreateFgm fgm) {
        fgm.showCategoryPicker();
    }

    private void showCategoryPicker() {
        // When categories are not loaded yet, this tap only calls loadCategoryMap and shows no
        // picker; a later tap opens it once categoryMap is set.
        if (AppConfig.categoryMap == null) {
            AppConfig.loadCategoryMap();
        } else {
            OptionFgm fgm = new OptionFgm();
            fgm.title = getString(R.string.stu_category_hint);
            fgm.setCellViewId(R.layout.widget_option_selector);
            fgm.callback = new OptionSelectListener(this);
            showFragment(fgm);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A subclass may set its own layout first; a negative value means none was set, so the
        // default create layout is applied before super.onCreate runs.
        if (this.getLayoutRes() < 0) this.setLayoutRes(R.layout.fgm_create_resource);
        super.onCreate(savedInstanceState);
        try {
            findViews();
            postSignal("notify_create");
        } catch (Exception e) {
            handleError(e);
        }
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity entity) {
        try {
            super.onUpdate(entity);
            // Both tags are accepted but need no action at this level; other tags pass through
            // untouched.
            switch (entity.getNotifyTag()) {
                case "notify_create":
                    break;
                case "notify_work_choice":
                    break;
            }
        } catch (Exception e) {
            handleError(e);
        }
    }
}
