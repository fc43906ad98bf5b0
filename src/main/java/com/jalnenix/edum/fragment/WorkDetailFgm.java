/*
 * Shows one work above a paged comment list. onCreate builds the header, dialogs and owner
 * controls, then posts notify_create. That handler requests the work detail, the first comment
 * page, the status of digg types 1 and 4, and the digg users. Each request gets a callback holding
 * this fragment, and one click listener serves every clickable view set up here. A
 * notify_work_update carrying a work with the same id replaces the held work, and switchState
 * rebinds the views from it. Sent text becomes either a comment on the work or a reply to the
 * chosen comment.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.click.UserClickListener;
import com.jalnenix.edum.entity.CommentEntity;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.entity.WorkEntity;
import com.jalnenix.edum.fragment.base.BaseInputFgm;
import com.jalnenix.edum.net.CommentListRequest;
import com.jalnenix.edum.net.CommentSaveRequest;
import com.jalnenix.edum.net.DiggSaveRequest;
import com.jalnenix.edum.net.DiggStatusRequest;
import com.jalnenix.edum.net.DiggUserListRequest;
import com.jalnenix.edum.net.WorkDelete;
import com.jalnenix.edum.net.WorkDetail;
import com.jalnenix.edum.net.FavoriteSaveRequest;
import uicontrols.GalleryView;
import com.galrolor.baselibrary.dialog.ConfirmDialog;
import com.galrolor.baselibrary.dialog.ShareDialog;

import entities.NotifyUpdateEntity;
import entities.PhotoEntity;

import java.util.List;

import view.CButton;
import view.CImageView;

/**
 * Detail screen for one work: a comment list whose header shows the work. setWork must be called
 * before onCreate, because initViews reads the work's user id. Without it the exception goes to
 * handleError and no loading is posted.
 */
public class WorkDetailFgm extends BaseInputFgm<CommentEntity>{

    private CImageView headerImage;
    /**
     * Every request method reads this work's id. A matching notify_work_update replaces it.
     */
    WorkEntity work;
    GalleryView galleryView;
    List<UserEntity> users;
    View userView;
    private View workHeaderView, deleteView;
    CButton replyButton;
    ShareDialog shareDialog;
    /**
     * Built from the logged-in user's avatar URL, even when setViewer chose a different viewer.
     */
    PhotoEntity avatarPhoto;
    /**
     * Confirm dialog shared by comment deletes. Its confirm listener is replaced on each comment
     * action.
     */
    ConfirmDialog commentDialog;
    /**
     * Taken from the logged-in user when the fragment is constructed. initViews reads it once, so
     * setViewer has to run before onCreate to change who counts as the owner.
     */
    private UserEntity viewer = UserEntity.loginUser;
    /**
     * A single listener instance, shared by all the title bar, header and reply views.
     */
    private View.OnClickListener clickListener = new WorkDetailClickListener(this);

    private void initViews() {
        setTitle(getString(R.string.title_detail_work));
        shareDialog = new ShareDialog(getActivity());
        commentDialog = new ConfirmDialog(getActivity());
        backIcon.setImageResource(R.mipmap.icon_back);
        backIcon.setVisibility(View.VISIBLE);
        backIcon.setOnClickListener(clickListener);
        actionIcon.setVisibility(View.VISIBLE);
        actionIcon.setOnClickListener(clickListener);

        replyButton = findView(R.id.button_reply);
        replyButton.setOnClickListener(clickListener);

        // Inflated without a parent and then added to the list as its header view.
        workHeaderView = LayoutInflater.from(getAppContext()).inflate(R.layout.header_work_detail, null);
        listView.addHeaderView(workHeaderView);
        // header views of the work detail
        headerImage = workHeaderView.findViewById(R.id.view_head);
        headerImage.setOnClickListener(clickListener);
        workHeaderView.findViewById(R.id.text_sign).setOnClickListener(clickListener);
        userView = workHeaderView.findViewById(R.id.layout_user);
        userView.setOnClickListener(clickListener);
        // owner-only controls
        if (viewer != null && viewer.getId().equals(work.getUser_id())) {
            deleteView = workHeaderView.findViewById(R.id.text_delete);
            deleteView.setOnClickListener(clickListener);
            deleteView.setVisibility(View.VISIBLE);
            workHeaderView.findViewById(R.id.view_divider).setVisibility(View.VISIBLE);
            menuIcon.setVisibility(View.VISIBLE);
            menuIcon.setImageResource(R.mipmap.icon_function);
            menuIcon.setOnClickListener(clickListener);
        }
        galleryView = workHeaderView.findViewById(R.id.view_gallery);
        // add user avatar
        avatarPhoto = new PhotoEntity(UserEntity.loginUser.getAvatarUrl());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.frg_comment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and initViews then looks up views in it.
        setLayoutRes(R.layout.frg_detail_work);
        super.onCreate(savedInstanceState);
        try {
            // initViews runs before the signal is posted, so the header exists when the requests
            // start. An exception in initViews skips posting the signal.
            initViews();
            // start loading
            postSignal("notify_create");
        }catch (Exception e) {
            handleError(e);
        }
    }

    /**
     * Fetches the work again by id and hands the response to the refresh callback.
     */
    protected void loadWork() {
        new WorkDetail(work.getId(), new WorkDetailRefreshCallback(this));
    }

    @Override
    protected void onLoadStateChanged(boolean hasMoreState) {
        CommentListRequest.fetchWorkComments(
                work.getId(),
                listView.pageSize,
                listView.pageIndex,
                new WorkDetailCommentsCallback(this, hasMoreState));
    }

    @Override
    protected void onSend(String c, CommentEntity foldedEntity) {
        if(!isBusy()) {
            if(foldedEntity == null) {
                sendComment(c);
            }else {
                sendReply(foldedEntity, c);
            }
        }
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity signal) {
        try{
            // The base class handles every signal first, before the cases below.
            super.onUpdate(signal);
            switch (signal.getNotifyTag()) {
                case "notify_create":
                    // Five requests go out one after another: the detail, the first comment page,
                    // the status of digg types 1 and 4, and the digg users.
                    loadWork();
                    onLoadStateChanged(true);
                    updateStateOne();
                    updateStateFour();
                    loadDiggUsers();
                    break;
                case "notify_work_update":
                    // update detail
                    WorkEntity work2 = (WorkEntity) signal.getObj();
                    // A work with a different id is ignored. The signal's object must be a
                    // WorkEntity or the cast throws, and the exception goes to handleError.
                    if(work.getId().equals(work2.getId())) {
                        this.work = work2;
                        switchState();
                    }
                    break;
                default:
                    break;
            }
        }catch (Exception e) {
            handleError(e);
        }
    }

    public void setViewer(UserEntity entity) {
        this.viewer = entity;
    }

    public void setWork(WorkEntity entity) {
        this.work = entity;
    }

    @Override
    protected void bindView(int position, View view, ViewGroup parent, obj.ViewHolder holder) {
        // nothing
    }

    /**
     * Each call sets a new confirm listener on the shared dialog, carrying this comment and its
     * list position.
     */
    @Override
    protected void onCommentAction(CommentEntity entity, int position) {
        commentDialog.setTitle(getString(R.string.hint_are_you_sure_delete_comment));
        commentDialog.attach();
        commentDialog.getConfirmButton().setOnClickListener(new CommentDeleteClickListener(this, entity, position));
    }

    final void releaseKeyboard() {
        hideInputPanel();
    }

    /**
     * Rebinds from the current work. The apply button gets a user click listener for the work
     * owner's id, both the header and the root view are bound through the work's view mapping, and
     * the action icon shows the highlighted collection image only when isFavorite is true.
     */
    final void switchState() {
        findView(R.id.button_apply).setOnClickListener(new UserClickListener(null, work.getUser().getId(), this));
        // bind work data to the header and the content
        work.getViewMapping().bind(workHeaderView);
        work.getViewMapping().bind(rootView);
        // add option click
        findView(R.id.layout_avatar).setOnClickListener(clickListener);
        if(work.isFavorite()) {
            actionIcon.setImageResource(R.mipmap.icon_collection_hl);
        } else {
            actionIcon.setImageResource(R.mipmap.icon_collection);
        }
    }

    final void addFavorite() {
        FavoriteSaveRequest.addWorkFavorite(work.getId(), new WorkFavoriteCallback(this));
    }

    final void deleteWork() {
        new WorkDelete(work.getId(), new WorkDetailDeleteCallback(this));
    }

    /**
     * Saves digg type "1" with the like-toggle callback. updateVoteFour saves type "4" with the
     * collect callback, and the two status checks query the same two types.
     */
    final void updateVoteOne() {
        DiggSaveRequest.saveWorkDigg(work.getId(), "1", new WorkDetailLikeToggleCallback(this));
    }

    final void updateVoteFour() {
        DiggSaveRequest.saveWorkDigg(work.getId(), "4", new WorkDetailCollectCallback(this));
    }

    private void updateStateOne() {
        DiggStatusRequest.checkWorkDigg(work.getId(), "1",new WorkDetailLikeCallback(this));
    }

    private void updateStateFour() {
        DiggStatusRequest.checkWorkDigg(work.getId(), "4",new WorkDetailFollowCallback(this));
    }

    /**
     * Asks for digg users with the fixed values 8 and 1, in the same argument places where the
     * comment request passes page size and page index.
     */
    private void loadDiggUsers() {
        DiggUserListRequest.fetchWorkDiggUsers(
                work.getId(),
                8,
                1,
                new WorkDetailLikesCallback(this));
    }

    /**
     * The second argument is null here. sendReply instead posts under an existing comment's id,
     * not under the work id.
     */
    private void sendComment(String c) {
        CommentSaveRequest.saveWorkComment(work.getId(), null, c, new WorkCommentCallback(this));
    }

    private void sendReply(CommentEntity commentBelowEntity, String c) {
        CommentSaveRequest.saveComment(commentBelowEntity.getId(), c, new WorkCommentReplyCallback(this, commentBelowEntity));
    }
}
