/*
 * Form for posting a work under a category. The title is locked to the category's title, and the
 * content and photo views come from the base class. setCategory must be called before onCreate,
 * because initViews reads category and a null would throw into handleError. If the category
 * already has a picture URL, that picture is shown and submitButton is hidden; a
 * "notify_work_choice" signal does the same after a photo is picked. submitWork sends the title,
 * content, category id and photo file in one WorkSave request, and the result goes to
 * HomeWorkCreateCallback.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.CategoryEntity;
import com.jalnenix.edum.fragment.base.BaseSinglePhotoCreateFgm;
import com.jalnenix.edum.net.WorkSave;

import entities.NotifyUpdateEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 发布作品页面
 */
public class HomeWorkCreateFgm extends BaseSinglePhotoCreateFgm {
    /**
     * 点击操作
     * iconBack 点击操作
     */
    private View.OnClickListener clickListener = new HomeWorkCreateClickListener(this);

    /** 分类 */
    private CategoryEntity category;

    /**
     * 初始化组件
     */
    private void initViews() {
        setTitle(getString(R.string.title_homework_create));

        // The title always equals the category title and cannot be edited.
        titleEdit.setText(category.getTitle());
        titleEdit.setEnabled(false);

        // isEmpty treats both null and "" as no picture, leaving submitButton visible.
        if (!TextUtils.isEmpty(category.getWorkPictureUrl())) {
            photoView.loadUrl(category.getWorkPictureUrl());
            photoView.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
        }

        // Only the back icon is wired here; HomeWorkCreateClickListener holds this fragment to
        // call submitWork.
        backIcon.setOnClickListener(clickListener);
    }

    /**
     * 回调操作，提交作品信息
     */
    final void submitWork() {
        Map<String, File> files = new HashMap<>();
        // The one file entry is keyed by the string resource key_photo and points at the local
        // path of the image in photoView.
        files.put(getString(R.string.key_photo), new File(photoView.getImageAttrs().getLocalPath()));

        // The third argument is passed as null; the title and content are trimmed before sending.
        new WorkSave(titleEdit.getText().toString().trim(), contentEdit.getText().toString().trim(), null,
                category.getId(), files, new HomeWorkCreateCallback(this));
    }

    public void setCategory(CategoryEntity category) {
        this.category = category;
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
                    break;
                case "notify_work_choice":
                    // Same visibility swap as the URL case in initViews: the photo shows and the
                    // submit button is hidden.
                    submitButton.setVisibility(View.GONE);
                    photoView.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception ex) {
            handleError(ex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            initViews();
            postSignal("notify_create");
        } catch (Exception e) {
            handleError(e);
        }
    }
}
