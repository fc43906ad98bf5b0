/*
 * Toggles a work's favorite flag after a successful request and redraws the detail state. It tells
 * the favorites list to add or drop the work and shows a matching toast.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import com.jalnenix.edum.R;
import net.NetResult;
import view.CFragment;

class WorkFavoriteCallback implements LifecycleListener {

    final WorkDetailFgm workDetailFgm;

    WorkFavoriteCallback(WorkDetailFgm workDetailFgm) {

        this.workDetailFgm = workDetailFgm;
    }

    @Override
    public void onEnter() {

        workDetailFgm.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult results) {

        // The flag is flipped from its current value, e.g. false becomes true, before switchState.
        // The branch below therefore reads the new value.
        workDetailFgm.work.setFavorite(!workDetailFgm.work.isFavorite());

        workDetailFgm.switchState();

        if (workDetailFgm.work.isFavorite()) {

            // 添加到收藏夹中，通知收藏夹列表控件刷新
            // 并提示用户
            CFragment.broadcastNow(FavoriteWorkListFgm.class, "notify_favorite_add", workDetailFgm.work);
            workDetailFgm.showToast(R.string.add_to_bookmark);

        } else {

            // Removal sends the same work object under the delete event, paired with the remove
            // toast.
            CFragment.broadcastNow(FavoriteWorkListFgm.class, "notify_favorite_del", workDetailFgm.work);
            workDetailFgm.showToast(R.string.remove_from_bookmark);
        }
    }

    @Override
    public void onExitWith(NetResult results) {

    }

    @Override
    public void onExit() {

        workDetailFgm.setLoading(false);
    }
}
