/*
 * Dispatches taps on the work detail screen by view id. They cover delete confirmation, voting on
 * the user view and reply button, and opening the editor, the related category or activity, or the
 * full picture. Favoriting, sharing and the comment input are here too. Several branches return
 * early while the fragment is busy, and exceptions go to handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.config.Constant;
import com.jalnenix.edum.entity.UserEntity;

import java.util.ArrayList;
import java.util.List;

class WorkDetailClickListener implements View.OnClickListener {

    final WorkDetailFgm workDetailFgm;

    WorkDetailClickListener(WorkDetailFgm workDetailFgm) {

        this.workDetailFgm = workDetailFgm;
    }

    @Override
    public void onClick(View v) {

        try {

            switch (v.getId()) {

                case R.id.text_delete:

                    if (workDetailFgm.isBusy()) {

                        break;
                    }

                    // The shared comment dialog is retitled for deletion and shown. Only then is
                    // its confirm button given WorkDeleteConfirmListener, which handles the
                    // confirm press.
                    workDetailFgm.commentDialog.setTitle(workDetailFgm.getString(R.string.confirm_dialog_delete));

                    workDetailFgm.commentDialog.attach();

                    workDetailFgm.commentDialog.getConfirmButton().setOnClickListener(new WorkDeleteConfirmListener(this));

                    break;

                case R.id.layout_user:

                    if (workDetailFgm.isBusy()) {

                        break;
                    }

                    // A selected user view means the vote already went through
                    // (WorkDetailLikeCallback selects it), so a toast replaces a second vote.
                    if (workDetailFgm.userView.isSelected()) {

                        workDetailFgm.showToast(R.string.already_voted);

                        break;
                    }

                    workDetailFgm.updateVoteOne();
                    break;

                case R.id.button_reply:

                    // Once selected after a successful request, the reply button ignores taps
                    // silently; this branch does not check isBusy.
                    if (workDetailFgm.replyButton.isSelected()) {

                        break;
                    }

                    workDetailFgm.updateVoteFour();
                    break;

                case R.id.header_menu_icon:

                    if (workDetailFgm.isBusy()) {

                        break;
                    }

                    // Editing reuses WorkCreateFgm in Edit mode on the same work object, with
                    // WorkDetailFgm recorded as its fragment class.
                    WorkCreateFgm workEditFgm = new WorkCreateFgm();

                    workEditFgm.setWork(workDetailFgm.work);
                    workEditFgm.setMode(Constant.Mode.Edit);
                    workEditFgm.setFragmentClass(WorkDetailFgm.class);

                    workDetailFgm.showFragment(workEditFgm);
                    break;

                case R.id.text_sign:

                    // Homework opens the category screen only for students, and other users get no
                    // response. Any other work opens its activity's detail.
                    if (workDetailFgm.work.isHomeWork()) {

                        if (UserEntity.loginUser.isStudent()) {

                            workDetailFgm.showFragment(new StudentHomeWorkCategoryFgm());
                        }

                    } else {

                        ActivityDetailFgm activityDetailFgm = new ActivityDetailFgm();

                        activityDetailFgm.setActivity(workDetailFgm.work.getActivity());

                        workDetailFgm.showFragment(activityDetailFgm);
                    }
                    break;

                case R.id.view_head:

                    PhotoViewFgm photoViewFgm = new PhotoViewFgm();

                    List<String> photoList = new ArrayList<>();

                    // The viewer gets a one-item list holding only this work's picture URL.
                    photoList.add(workDetailFgm.work.getPictureUrl());

                    photoViewFgm.setPhotoList(photoList);

                    photoViewFgm.setHideBar(true);

                    workDetailFgm.showFragment(photoViewFgm);
                    break;

                case R.id.header_action_icon:

                    if (workDetailFgm.isBusy()) {

                        break;
                    }

                    workDetailFgm.addFavorite();
                    break;

                // The back icon releases the keyboard and opens the share dialog; the chosen type
                // goes to WorkDetailShareListener.
                case R.id.header_back_icon:

                    workDetailFgm.releaseKeyboard();

                    workDetailFgm.shareDialog.attach();

                    workDetailFgm.shareDialog.setShareListener(new WorkDetailShareListener(this));
                    break;

                case R.id.layout_avatar:

                    workDetailFgm.showInputPanel();
                    break;
            }
        } catch (Exception e) {

            workDetailFgm.handleError(e);
        }
    }
}
