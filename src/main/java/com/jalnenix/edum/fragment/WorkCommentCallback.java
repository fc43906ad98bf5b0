/*
 * Handles a comment just posted on a work, showing loading while the request runs. The returned
 * comment is completed from the logged-in user before it is shown.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import com.jalnenix.edum.entity.CommentEntity;
import com.jalnenix.edum.entity.UserEntity;
import net.NetResult;

class WorkCommentCallback implements LifecycleListener {

    final WorkDetailFgm workDetailFgm;

    WorkCommentCallback(WorkDetailFgm workDetailFgm) {

        this.workDetailFgm = workDetailFgm;
    }

    @Override
    public void onEnter() {

        workDetailFgm.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult results) {

        CommentEntity comment = (CommentEntity) results.data;

        // Avatar, name and type come from the current login, so the new row shows its author
        // without waiting for the reload.
        comment.setAvatar(UserEntity.loginUser.avatar);
        comment.setUsername(UserEntity.loginUser.username);
        // Appending "" turns the type into its string form, e.g. 2 becomes "2".
        comment.setType(UserEntity.loginUser.type + "");

        // The new comment goes to the top. The work's comment total rises by one before loadWork
        // runs.
        workDetailFgm.addItemAt(0, comment);

        ++workDetailFgm.work.comments_total;

        workDetailFgm.loadWork();
    }

    @Override
    public void onExitWith(NetResult results) {

    }

    @Override
    public void onExit() {

        workDetailFgm.setLoading(false);
    }
}
