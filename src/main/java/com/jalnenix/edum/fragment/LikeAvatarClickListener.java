/*
 * Opens the screen listing who liked the work when any avatar in the likes gallery is tapped. The
 * tapped image and position are not used.
 */
package com.jalnenix.edum.fragment;

import uicontrols.GalleryImageListener;
import view.CImageView;

class LikeAvatarClickListener implements GalleryImageListener {

    final WorkDetailLikesCallback parent;

    LikeAvatarClickListener(WorkDetailLikesCallback parent) {

        this.parent = parent;
    }

    @Override
    public void onImageClick(CImageView cImageView, int position) {

        // 跳转到赞数量的列表页面
        LikeListFgm likeListFgm = new LikeListFgm();

        // The new screen gets the same work object the detail screen is showing.
        likeListFgm.setWork(parent.workDetailFgm.work);

        parent.workDetailFgm.showFragment(likeListFgm);
    }
}
