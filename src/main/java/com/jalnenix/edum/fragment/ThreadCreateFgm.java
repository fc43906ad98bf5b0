/*
 * Form for creating a new thread or editing an existing one, chosen by mode. setMode and setThread
 * must be called before onCreate. setupTitle reads mode, and the "notify_create" handler fills the
 * title and content fields only in Edit mode with a thread present. submitCreate and submitEdit
 * both gather the gallery images into a file map and send it with the trimmed text, to ThreadSave
 * and ThreadUpdate respectively. These package-private final methods, and loadThread, are called
 * from the listener and callback classes that hold this fragment.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.config.Constant.Mode;
import com.jalnenix.edum.entity.ThreadEntity;
import com.jalnenix.edum.fragment.base.BaseCreateFgm;
import com.jalnenix.edum.net.ThreadDetail;
import com.jalnenix.edum.net.ThreadSave;
import com.jalnenix.edum.net.ThreadUpdate;

import entities.NotifyUpdateEntity;
import entities.PhotoEntity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThreadCreateFgm extends BaseCreateFgm {

    /**
     * Defaults to Add, so a fragment opened without setMode shows the create form.
     */
    Mode mode = Mode.Add;
    ThreadEntity thread;

    private View.OnClickListener clickListener = new ThreadCreateClickListener(this);

    private void setupTitle() {
        //设置标题
        if (mode == Mode.Add) {
            setTitle(getString(R.string.text_createTopic));
        } else if (mode == Mode.Edit) {
            setTitle(getString(R.string.text_topic));
            // Edit mode also hides the toolbar view.
            toolbarView.setVisibility(View.GONE);
        }

        //绑定响应
        backIcon.setOnClickListener(clickListener);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    private void fillForm() {
        titleEdit.setText(thread.getTitle());
        contentEdit.setText(thread.getContent());
    }

    public void setThread(ThreadEntity thread) {
        this.thread = thread;
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity eu) {
        try {
            super.onUpdate(eu);
            switch (eu.getNotifyTag()) {
                case "notify_create":
                    if (mode == Mode.Edit && thread != null) {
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

        List<PhotoEntity> entities = galleryView.getImgList();
        // Adds one map entry per gallery image. Each key is the key_file string formatted with the
        // image's position (0, 1, 2 ...), so the keys differ only by that index.
        for (int i = 0, size = entities.size(); i < size; i++) {
            String index = "" + i;
            String key = getString(R.string.key_file, index);
            File file = new File(entities.get(i).getUri());
            files.put(key, file);
        }

        ThreadCreateSuccessCallback callback = new ThreadCreateSuccessCallback(this);
        // With no option chosen, null is sent in place of the option key.
        ThreadSave.saveThread(titleEdit.getText().toString().trim(), contentEdit.getText().toString().trim(), option == null ? null : option.getKey(), files, callback);
    }

    final void submitEdit() {
        Map<String, File> files = new HashMap<>();

        List<PhotoEntity> entities = galleryView.getImgList();
        for (int i = 0, size = entities.size(); i < size; i++) {
            String index = "" + i;
            String key = getString(R.string.key_file, index);
            File file = new File(entities.get(i).getUri());
            files.put(key, file);
        }
        ThreadCreateReloadCallback callback = new ThreadCreateReloadCallback(this);
        // Unlike submitCreate, no option key is sent. thread must be set, because its id names the
        // thread to update.
        ThreadUpdate.updateThread(thread.getId(), titleEdit.getText().toString().trim(), contentEdit.getText().toString().trim(), files, callback);
    }

    final void loadThread() {
        // Uses the same thread id, with ThreadUpdateCallback handling the result.
        ThreadDetail.getThread(thread.getId(), new ThreadUpdateCallback(this));
    }
}
