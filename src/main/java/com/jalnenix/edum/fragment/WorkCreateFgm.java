/*
 * Form for creating or editing a homework item with a single photo, chosen by mode. setMode and
 * setWork must be called before onCreate. The title depends on mode, and in Edit mode with a work
 * present the "notify_create" handler fills in title, content and photo. submitCreate always
 * uploads the chosen photo through WorkSave, while submitEdit goes through WorkUpdate. Listener
 * and callback classes holding this fragment call these methods and loadWork.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.config.Constant.Mode;
import com.jalnenix.edum.entity.WorkEntity;
import com.jalnenix.edum.fragment.base.BaseSinglePhotoCreateFgm;
import com.jalnenix.edum.net.WorkDetail;
import com.jalnenix.edum.net.WorkSave;
import com.jalnenix.edum.net.WorkUpdate;

import entities.NotifyUpdateEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class WorkCreateFgm extends BaseSinglePhotoCreateFgm {

    WorkEntity work;
    /**
     * Defaults to Add when setMode is not called.
     */
    Mode mode = Mode.Add;

    private View.OnClickListener clickListener = new WorkCreateClickListener(this);

    private void setupTitle() {
        //设置标题
        if (mode == Mode.Add) {
            setTitle(getString(R.string.text_create_homework));
        } else if (mode == Mode.Edit) {
            setTitle(getString(R.string.text_edit_work));
        }

        //绑定响应
        backIcon.setOnClickListener(clickListener);
    }

    protected void loadWork() {
        new WorkDetail(work.getId(), new WorkEditCallback(this));
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    private void fillForm() {
        titleEdit.setText(work.getTitle());
        contentEdit.setText(work.getContent());

        // While editing, the submit button is hidden and the stored picture is loaded from its
        // URL.
        submitButton.setVisibility(View.GONE);

        photoView.loadUrl(work.getPictureUrl());
        photoView.setVisibility(View.VISIBLE);
    }

    public void setWork(WorkEntity work) {
        this.work = work;
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity eu) {
        try {
            super.onUpdate(eu);
            switch (eu.getNotifyTag()) {
                case "notify_create":
                    if (mode == Mode.Edit && work != null) {
                        fillForm();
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
        super.onCreate(savedInstanceState);

        try {
            setupTitle();

            postSignal("notify_create");
        } catch (Exception e) {
            handleError(e);
        }
    }

    final void submitCreate() {
        Map<String, File> files = new HashMap<>();

        // A photo must have been chosen, since its local path is read from photoView and stored
        // under the key_image key.
        files.put(getString(R.string.key_image), new File(photoView.getImageAttrs().getLocalPath()));
        // The two null arguments are passed as given.
        new WorkSave(titleEdit.getText().toString().trim(), contentEdit.getText().toString().trim(), null, null, files, new WorkCreateSaveCallback(this));
    }

    final void submitEdit() {
        //更换了图片时才上传图片
        Map<String, File> files = null;
        if (hasPhoto) {
            files = new HashMap<>();

            files.put(getString(R.string.key_image), new File(photoView.getImageAttrs().getLocalPath()));
        }

        // When hasPhoto is false, files stays null and WorkUpdate receives no file map.
        new WorkUpdate(work.getId(), titleEdit.getText().toString().trim(), contentEdit.getText().toString().trim(), files, new WorkCreateCallback(this));
    }

}
