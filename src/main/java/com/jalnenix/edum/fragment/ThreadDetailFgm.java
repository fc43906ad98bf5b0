/*
 * Thread detail screen. An inflated header holds the thread itself (author, HTML body, photos,
 * input prompt) above a paged comment list from BaseInputFgm. On "notify_create" it requests the
 * thread detail and the first page of comments. Both answers come back through callback classes
 * that hold this fragment. Sent text either comments on the thread or replies to a chosen comment.
 * A "notify_thread_update" broadcast for the same thread id swaps in the new entity and redraws
 * the header.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.CommentEntity;
import com.jalnenix.edum.entity.ThreadEntity;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.fragment.base.BaseInputFgm;
import com.jalnenix.edum.net.CommentListRequest;
import com.jalnenix.edum.net.CommentSaveRequest;
import com.jalnenix.edum.net.FavoriteSaveRequest;
import com.jalnenix.edum.net.ThreadDelete;
import com.jalnenix.edum.net.ThreadDetail;
import com.galrolor.baselibrary.dialog.ConfirmDialog;
import com.galrolor.baselibrary.dialog.ShareDialog;

import entities.NotifyUpdateEntity;

import obj.ViewHolder;

import view.CImageView;
import view.CLinearLayout;

public class ThreadDetailFgm extends BaseInputFgm<CommentEntity> {

    /**
     * Set through setUser before onCreate. When non-null, initViews shows the settings entry, the
     * favorite keyword view and the menu icon.
     */
    private UserEntity user;
    ThreadEntity thread;

    private CImageView avatarView;
    private WebView contentView;
    private View threadHeaderView;
    private View actionView;

    /**
     * Created once in initViews with the hosting activity.
     */
    ShareDialog shareDialog;

    //删除评论的确认对话框
    ConfirmDialog dialog;

    private View.OnClickListener clickListener = new ThreadDetailClickListener(this);

    final void refreshThreadView() {
        // Header fields are bound from the entity's view mapping. The HTML body is loaded with
        // empty base and history URLs.
        thread.getViewMapping().bind(threadHeaderView);
        contentView.loadDataWithBaseURL("", thread.getContent(), "text/html", "UTF-8", "");

        // Called after detail loads and update broadcasts, so the collect icon always follows the
        // latest isFavorite value.
        if (thread.isFavorite()) {
            actionIcon.setImageResource(R.drawable.btn_collected_red);
        } else {
            actionIcon.setImageResource(R.drawable.btn_collect_red);
        }
    }

    final void releaseKeyboard() {
        hideInputPanel();
    }

    final void addFavorite() {
        ThreadFavoriteCallback callback = new ThreadFavoriteCallback(this);
        FavoriteSaveRequest.addThreadFavorite(thread.getId(), callback);
    }

    final void deleteThread() {
        ThreadDetailDeleteCallback callback = new ThreadDetailDeleteCallback(this);
        new ThreadDelete(thread.getId(), callback);
    }

    private void replyToComment(CommentEntity comment, String content) {
        ThreadCommentEditCallback callback = new ThreadCommentEditCallback(this, comment);
        // The reply is saved against the comment's id rather than the thread's. The callback is
        // given the comment being replied to.
        CommentSaveRequest.saveComment(comment.getId(), content, callback);
    }

    private void replyToThread(String content) {
        ThreadCommentAddCallback callback = new ThreadCommentAddCallback(this);
        // The null argument is passed as given, next to the thread id.
        CommentSaveRequest.saveThreadComment(thread.getId(), null, content, callback);
    }

    private void initViews() {
        setTitle(getString(R.string.text_topicDetail));
        shareDialog = new ShareDialog(this.getActivity());
        dialog = new ConfirmDialog(this.getActivity());

        backIcon.setImageResource(R.drawable.top_fork);
        backIcon.setVisibility(View.VISIBLE);
        backIcon.setOnClickListener(clickListener);

        actionIcon.setImageResource(R.drawable.top_collect);
        actionIcon.setVisibility(View.VISIBLE);
        actionIcon.setOnClickListener(clickListener);

        // Inflated with no parent and added as a list header, so it scrolls together with the
        // comments.
        threadHeaderView = LayoutInflater.from(getAppContext()).inflate(R.layout.m_thread_header_view, null);

        avatarView = threadHeaderView.findViewById(R.id.avatar);
        contentView = threadHeaderView.findViewById(R.id.thread_content);

        CLinearLayout uinfo = threadHeaderView.findViewById(R.id.uinfo);
        CLinearLayout yxinfo = threadHeaderView.findViewById(R.id.yx_info);

        avatarView.setOnClickListener(clickListener);
        uinfo.setOnClickListener(clickListener);
        yxinfo.setOnClickListener(clickListener);
        listView.addHeaderView(threadHeaderView);
        threadHeaderView.findViewById(R.id.layout_input).setOnClickListener(clickListener);
        threadHeaderView.findViewById(R.id.image_photo1).setOnClickListener(clickListener);
        threadHeaderView.findViewById(R.id.image_photo2).setOnClickListener(clickListener);
        threadHeaderView.findViewById(R.id.image_photo3).setOnClickListener(clickListener);

        // With no user set, these owner controls stay hidden.
        if (user != null) {
            actionView = threadHeaderView.findViewById(R.id.setting);
            actionView.setOnClickListener(clickListener);
            actionView.setVisibility(View.VISIBLE);

            threadHeaderView.findViewById(R.id.favorite_keyword).setVisibility(View.VISIBLE);

            menuIcon.setVisibility(View.VISIBLE);
            menuIcon.setImageResource(R.drawable.top_settings);
            menuIcon.setOnClickListener(clickListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Layout set before super.onCreate so the base class uses it.
        setLayoutRes(R.layout.m_thread_detail);

        super.onCreate(savedInstanceState);
        try {
            initViews();

            postSignal("notify_create");

        } catch (Exception e) {
            handleError(e);
        }
    }

    public void setThread(ThreadEntity thread) {
        this.thread = thread;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity eu) {
        try {
            super.onUpdate(eu);
            switch (eu.getNotifyTag()) {
                case "notify_create":

                    // Requests the thread detail and, through onLoadStateChanged(true), the
                    // comment page given by the list's current size and index.
                    loadThreadInfo();

                    //加载评论
                    onLoadStateChanged(true);

                    break;
                case "notify_thread_update":
                    ThreadEntity te = (ThreadEntity) eu.getObj();
                    // Only a broadcast for this thread's id replaces the held entity; others are
                    // ignored. thread must be non-null here.
                    if (thread.getId().equals(te.getId())) {
                        this.thread = te;
                        refreshThreadView();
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
    protected int getItemLayoutId() {
        return R.layout.m_thread_comment_view;
    }

    protected void loadThreadInfo() {
        ThreadDetail.getThread(thread.getId(), new ThreadDetailLoadCallback(this));
    }

    @Override
    protected void onSend(String content, CommentEntity comment) {
        // While busy, sends are dropped, not queued. A null comment means the text answers the
        // thread itself.
        if (!isBusy()) {
            if (comment == null) {
                replyToThread(content);
            } else {
                replyToComment(comment, content);
            }
        }
    }

    //删除评论
    @Override
    protected void onCommentAction(CommentEntity comment, final int position) {
        // The one dialog is reused. Each call retitles it, shows it and replaces the confirm
        // listener, so confirming acts only on the latest comment and position.
        dialog.setTitle(getString(R.string.prompt_delete_comment));
        dialog.attach();
        dialog.getConfirmButton().setOnClickListener(new CommentActionClickListener(this, comment, position));
    }

    @Override
    protected void onLoadStateChanged(boolean isLoading) {
        // Page size and index are read from the list view, which holds the paging state. isLoading
        // is passed on to the callback.
        CommentListRequest.fetchThreadComments(thread.getId(), listView.pageSize, listView.pageIndex, new ThreadCommentListCallback(this, isLoading));
    }

    @Override
    protected void bindView(int position, View v, ViewGroup parent, ViewHolder viewHolder) {
    }

}
