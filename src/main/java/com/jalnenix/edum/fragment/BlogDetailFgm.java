/*
 * Shows one blog post as a list header above its paged comments, with sharing, deletion and
 * commenting. Creation builds the dialogs and inflates the header, and shows edit controls to the
 * author. notify_create then reloads the post and the first comment page. Sending a comment does
 * nothing without a logged-in user; otherwise it posts a top-level comment, or a reply when a
 * comment was chosen. A notify_blog_update carrying the same id replaces blog and rebinds the
 * header.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.BlogEntity;
import com.jalnenix.edum.entity.CommentEntity;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.fragment.base.BaseInputFgm;
import com.jalnenix.edum.net.CommentListRequest;
import com.jalnenix.edum.net.CommentSaveRequest;
import com.jalnenix.edum.net.ThreadDelete;
import com.jalnenix.edum.net.ThreadDetail;
import com.galrolor.baselibrary.dialog.ConfirmDialog;
import com.galrolor.baselibrary.dialog.ShareDialog;

import entities.NotifyUpdateEntity;

public class BlogDetailFgm extends BaseInputFgm<CommentEntity> {
    ShareDialog shareDialog;
    ConfirmDialog commentDialog;
    /**
     * Must be set before onCreate, because findViews reads its author and the loaders read its id.
     */
    BlogEntity blog;
    private View blogHeaderView;
    private View editView;
    private UserEntity user;

    private View.OnClickListener clickListener = new BlogDetailClickListener(this);

    @Override
    protected void bindView(int position, View cell, ViewGroup parent, obj.ViewHolder holder) {
    }

    final void releaseKeyboard() {
        hideKeyboard();
    }

    final void bindBlogHeader() {
        // Rebinds the whole header from the current blog, so it reflects a replacement made in
        // onUpdate.
        blog.getViewMapping().bind(blogHeaderView);
    }

    final void deleteBlog() {
        new ThreadDelete(blog.getId(),
                new BlogDeleteCallback(this));
    }

    public void setBlog(BlogEntity blog) {
        this.blog = blog;
    }

    @Override
    protected void onCommentAction(final CommentEntity comment, final int position) {
        // One confirm dialog is reused: each call resets its title and replaces the confirm
        // listener, so only the latest comment and position are acted on.
        commentDialog.setTitle(getString(R.string.prompt_delete_blog_comment));
        commentDialog.attach();
        commentDialog.getConfirmButton().setOnClickListener(new ReplyClickListener(this, comment, position));
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    /**
     * True while nobody is logged in (after a logout the login user is an empty entity).
     */
    final boolean needLogin() {
        return UserEntity.loginUser == null || UserEntity.loginUser.getId() == null;
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity report) {
        try {
            super.onUpdate(report);
            switch (report.getNotifyTag()) {
                case "notify_create":
                    loadBlog();
                    onLoadStateChanged(true);
                    break;
                case "notify_blog_update":
                    BlogEntity newBlog = (BlogEntity) report.getObj();
                    // Updates for other posts are ignored. The ids are compared with equals, so
                    // the current blog must already have an id.
                    if (blog.getId().equals(newBlog.getId())) {
                        blog = newBlog;
                        bindBlogHeader();
                    }
                    break;
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    @Override
    protected void onSend(String comment, CommentEntity replyTo) {
        // Without a login the text is dropped and no request is made.
        if (!needLogin()) {
            if (replyTo == null) {
                postComment(comment);
            } else {
                replyComment(replyTo, comment);
            }
        }
    }

    private void replyComment(CommentEntity parentComment, String comment) {
        // A reply is saved against the parent comment's id, not the blog id, and the parent is
        // also handed to the callback.
        CommentSaveRequest.saveComment(parentComment.getId(),
                comment,
                new CommentReplyCallback(this, parentComment));
    }

    private void postComment(String comment) {
        CommentSaveRequest.saveThreadComment(blog.getId(),
                null,
                comment,
                new CommentAddCallback(this));
    }

    @Override
    protected void onLoadStateChanged(boolean isFirstPage) {
        // Reads the page size and index from the list view and passes isFirstPage to the callback;
        // notify_create passes true for the initial load.
        CommentListRequest.fetchThreadComments(blog.getId(),
                listView.pageSize,
                listView.pageIndex,
                new BlogCommentsLoadCallback(this, isFirstPage));
    }

    private void findViews() {
        setTitle(getString(R.string.title_blog_detail));
        shareDialog = new ShareDialog(getActivity());
        commentDialog = new ConfirmDialog(getActivity());

        backIcon.setImageResource(R.drawable.ic_back_detail);
        backIcon.setVisibility(View.VISIBLE);
        backIcon.setOnClickListener(clickListener);

        // Inflated with no parent and added as a list header, so it scrolls along with the
        // comments.
        blogHeaderView = LayoutInflater.from(getAppContext()).inflate(R.layout.blog_detail_header, null);
        listView.addHeaderView(blogHeaderView);
        blogHeaderView.findViewById(R.id.blog_header_action).setOnClickListener(clickListener);
        // only the author can edit the blog
        if (user != null && blog.getUser().getId().equals(user.getId())) {
            editView = blogHeaderView.findViewById(R.id.img_edit);
            editView.setOnClickListener(clickListener);
            editView.setVisibility(View.VISIBLE);
            blogHeaderView.findViewById(R.id.img_arrow).setVisibility(View.VISIBLE);
            menuIcon.setVisibility(View.VISIBLE);
            menuIcon.setImageResource(R.drawable.ic_header_more);
            menuIcon.setOnClickListener(clickListener);
        }
    }

    protected void loadBlog() {
        ThreadDetail.getBlog(blog.getId(),
                new BlogDetailLoadCallback(this));
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.blog_reply_item;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate. findViews runs after it because it uses
        // listView and the header icons.
        setLayoutRes(R.layout.fragment_blog_detail);
        super.onCreate(savedInstanceState);
        try {
            findViews();
            postSignal("notify_create");
        } catch (Exception e) {
            handleError(e);
        }
    }
}
