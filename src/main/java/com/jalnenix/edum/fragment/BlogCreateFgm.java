/*
 * Form for writing a new blog post or editing an existing one, chosen by mode before creation. In
 * add mode, submitCreate uploads the title, the content, the optional option key and every gallery
 * photo. In edit mode the toolbar is hidden, the form is filled from blog when notify_create is
 * handled, and submitEdit sends the update by blog id. reloadBlog fetches the post again by id for
 * BlogUpdateCallback.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.config.Constant.Mode;
import com.jalnenix.edum.entity.BlogEntity;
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

public class BlogCreateFgm extends BaseCreateFgm {
    /**
     * Defaults to Add; setMode must run before onCreate for the title and toolbar to match the
     * mode.
     */
    Mode mode = Mode.Add;
    BlogEntity blog;
    private View.OnClickListener clickListener = new BlogCreateClickListener(this);

    private void findViews() {
        if (mode == Mode.Add) {
            setTitle(getString(R.string.title_blog_create));
        } else if (mode == Mode.Edit) {
            setTitle(getString(R.string.title_blog_edit));
            toolbarView.setVisibility(View.GONE);
        }
        backIcon.setOnClickListener(clickListener);
    }

    private void fillFromBlog() {
        titleEdit.setText(blog.getTitle());
        contentEdit.setText(blog.getContent());
    }

    final void submitCreate() {
        Map<String, File> map = new HashMap<String, File>();
        List<PhotoEntity> photos = galleryView.getImgList();
        for (int i = 0; i < photos.size(); i++) {
            // Photos are keyed by their position through the key_blog_file resource, so three
            // photos get keys formatted with "0", "1" and "2".
            map.put(getString(R.string.key_blog_file, i + ""), new File(photos.get(i).getUri()));
        }
        // option comes from the base form and may be null, in which case a null key is passed.
        ThreadSave.saveBlog(titleEdit.getText().toString().trim(),
                contentEdit.getText().toString().trim(),
                option == null ? null : option.getKey(),
                map,
                new BlogCreateCallback(this));
    }

    final void submitEdit() {
        Map<String, File> map = new HashMap<String, File>();
        List<PhotoEntity> photos = galleryView.getImgList();
        for (int i = 0; i < photos.size(); i++) {
            map.put(getString(R.string.key_blog_file, i + ""), new File(photos.get(i).getUri()));
        }
        // Uses the same photo keys as submitCreate; no option key is sent when editing.
        ThreadUpdate.updateBlog(blog.getId(),
                titleEdit.getText().toString().trim(),
                contentEdit.getText().toString().trim(),
                map,
                new BlogSaveCallback(this));
    }

    final void reloadBlog() {
        ThreadDetail.getBlog(blog.getId(),
                new BlogUpdateCallback(this));
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setBlog(BlogEntity blog) {
        this.blog = blog;
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity report) {
        try {
            super.onUpdate(report);
            switch (report.getNotifyTag()) {
                case "notify_create":
                    // Needs both Edit mode and a blog; in add mode the form stays empty.
                    if (mode == Mode.Edit && blog != null) {
                        fillFromBlog();
                    }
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
            findViews();
            postSignal("notify_create");
        } catch (Exception e) {
            handleError(e);
        }
    }
}
