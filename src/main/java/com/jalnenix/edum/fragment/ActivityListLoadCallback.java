/*
 * Handles one page load of the activity list. onEnter marks the fragment as loading. onEnterWith
 * optionally rebuilds the list and then appends the fetched activities. onExit clears the loading
 * flag and stops the list's loading indicator.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.ActivityEntity;

import java.util.List;

import app.contract.LifecycleListener;
import net.NetResult;

class ActivityListLoadCallback implements LifecycleListener {
    final ActivityListFgm fragment;
    boolean refresh;
    public ActivityListLoadCallback(ActivityListFgm activityListFgm, boolean refresh){
        fragment = activityListFgm;
        this.refresh = refresh;
    }
    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {
        try {
            // Only a refresh calls setupList, and it runs before the new items are added. A
            // load-more keeps the existing rows.
            if(refresh)
                fragment.setupList();
            List<ActivityEntity> activityEntities = (List<ActivityEntity>) result.data;
            fragment.listView.setLoadedCount(activityEntities.size());
            // An empty page only updates the loaded count, and the adapter is not notified.
            if (activityEntities.size() == 0){
            } else{
                fragment.adapter.addAll(activityEntities);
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
