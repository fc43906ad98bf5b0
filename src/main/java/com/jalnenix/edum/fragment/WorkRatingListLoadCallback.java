/*
 * Appends a page of rated works to the rating list, packing them two per adapter row. The fragment
 * shows loading from onEnter to onExit, and onExit also stops the list's loading indicator. A
 * refresh first calls setupAdapter.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.WorkEntity;

import java.util.List;

import app.contract.LifecycleListener;
import net.NetResult;

class WorkRatingListLoadCallback implements LifecycleListener {
    final WorkRatingListFgm fragment;
    final boolean refresh;

    WorkRatingListLoadCallback(WorkRatingListFgm fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onExit() {
        fragment.setLoading(false);
        fragment.listView.stopLoading();
    }

    @Override
    public void onEnterWith(NetResult result) {
        if (refresh)
            fragment.setupAdapter();
        List<WorkEntity> items = (List<WorkEntity>) result.data;
        // An empty page turns off pull-to-load-more on the list.
        if (items.size() == 0)
            fragment.listView.setPullLoadEnable(false);// none data!
        else {
            int count = items.size();
            // For example, 5 works give the rows [w0,w1], [w2,w3] and [w4,null].
            for (int i = 0; i < count; i += 2) {
                WorkEntity item0 = items.get(i);
                WorkEntity item1 = null;
                if (i + 1 < count)
                    item1 = items.get(i + 1);
                fragment.adapter.add(new WorkEntity[]{item0, item1});
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
