/*
 * Handles one page of homework loaded for the list. Loading is shown at entry, and a refresh
 * resets the list before anything is added. The page's works are appended to the adapter, and at
 * exit both the loading state and the list's load indicator are cleared.
 */
package com.jalnenix.edum.fragment;

import java.util.List;

import com.jalnenix.edum.entity.WorkEntity;
import app.contract.LifecycleListener;
import net.NetResult;

class HomeWorkListLoadCallback implements LifecycleListener {
    final HomeWorkListFgm fragment;
    /**
     * True for pull-to-refresh and false for load-more; only true clears the list before adding.
     */
    final boolean refresh;

    HomeWorkListLoadCallback(HomeWorkListFgm fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {
        try {
            if(refresh) {
                fragment.initList();
            }
            @SuppressWarnings("unchecked")
            List<WorkEntity> entities = (List<WorkEntity>)result.data;
            // The count is reported before the empty check, so a zero count is passed on too.
            fragment.listView.setLoadedCount(entities.size());

            if(entities.size() == 0) {
                // nothing submitted yet on the first page: go straight to the apply form
                if(fragment.listView.pageIndex == 1 && fragment.fragmentClass == ActivityDetailFgm.class) {
                    ActivityApplyFgm applyFragment = new ActivityApplyFgm();
                    applyFragment.setActivity(fragment.activity);
                    fragment.showFragment(applyFragment);
                }
            } else {
                fragment.adapter.addAll(entities);
                fragment.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            fragment.handleError(e);
        }
    }

    @Override
    public void onExit() {
        fragment.setLoading(false);
        fragment.listView.stopLoading();
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
