/*
 * Flips the like state after a successful request and updates the likes gallery. Selecting adds
 * the current user's avatar photo, unselecting removes it, and the gallery then redraws. Loading
 * covers the request.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;

class WorkDetailLikeToggleCallback implements LifecycleListener {

    final WorkDetailFgm workDetailFgm;

    WorkDetailLikeToggleCallback(WorkDetailFgm workDetailFgm) {

        this.workDetailFgm = workDetailFgm;
    }

    @Override
    public void onEnter() {

        workDetailFgm.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult results) {

        // The flip happens first so the check below reads the new state, e.g. unselected becomes
        // selected and the avatar is added.
        workDetailFgm.userView.setSelected(!workDetailFgm.userView.isSelected());

        if (workDetailFgm.userView.isSelected()) {

            workDetailFgm.galleryView.add(workDetailFgm.avatarPhoto);

        } else {

            workDetailFgm.galleryView.remove(workDetailFgm.avatarPhoto);
        }

        workDetailFgm.galleryView.refresh();
    }

    @Override
    public void onExitWith(NetResult results) {

    }

    @Override
    public void onExit() {

        workDetailFgm.setLoading(false);
    }
}
