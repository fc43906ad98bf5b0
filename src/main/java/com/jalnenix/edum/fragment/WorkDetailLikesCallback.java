/*
 * Fills the likes gallery from the response. The returned users are stored on the fragment, each
 * avatar URL becomes a photo in the same order, and tapping an avatar opens the like list.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import com.jalnenix.edum.entity.UserEntity;
import entities.PhotoEntity;
import net.NetResult;

import java.util.ArrayList;
import java.util.List;

class WorkDetailLikesCallback implements LifecycleListener {

    final WorkDetailFgm workDetailFgm;

    WorkDetailLikesCallback(WorkDetailFgm workDetailFgm) {

        this.workDetailFgm = workDetailFgm;
    }

    @Override
    public void onEnter() {


    }

    @Override
    public void onEnterWith(NetResult results) {

        // The same list feeds the photos and setUserEntityList, so index i in both refers to the
        // same user, e.g. photo 0 belongs to users.get(0).
        workDetailFgm.users = (List<UserEntity>) results.data;

        List<PhotoEntity> list = new ArrayList<>();

        for (int i = 0, len = workDetailFgm.users.size(); i < len; i++) {

            list.add(new PhotoEntity(workDetailFgm.users.get(i).getAvatarUrl()));
        }

        workDetailFgm.galleryView.setImgList(list);
        workDetailFgm.galleryView.setUserEntityList(workDetailFgm.users);
        workDetailFgm.galleryView.refresh();

        // The listener is set after refresh on each successful load, and holds this callback to
        // reach the work.
        workDetailFgm.galleryView.setImageClickListener(new LikeAvatarClickListener(this));
    }

    @Override
    public void onExitWith(NetResult results) {

    }

    @Override
    public void onExit() {

    }
}
