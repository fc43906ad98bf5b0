/*
 * Handles the result of one activity search page. The fragment is flagged as loading on enter and
 * cleared on exit, where the list's loading indicator also stops. On success, a refresh first
 * calls setupList, and the item count goes to the list. An empty page shows a not-found message
 * built with the search keyword.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.ActivityEntity;

import java.util.List;

import app.contract.LifecycleListener;
import net.NetResult;

class ActivitySearchLoadCallback implements LifecycleListener {
    final ActivitySearchFgm fragment;
    boolean refresh;

    public ActivitySearchLoadCallback(ActivitySearchFgm fragment, boolean refresh) {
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
            if(refresh)
                fragment.setupList();
            List<ActivityEntity> items = (List<ActivityEntity>) result.data;
            // The count is set before the empty check, so an empty page still updates the list's
            // loaded count.
            fragment.listView.setLoadedCount(items.size());
            if(items.size() == 0){// none data!
                fragment.listView.setEmptyText(fragment.getString(R.string.msg_not_found, fragment.keyword));
            }
            else {
                // Each page is added after the last, unlike the work search, which adds rows in
                // pairs.
                fragment.adapter.addAll(items);
                fragment.adapter.notifyDataSetChanged();
            }
        }catch (Exception ex){
            fragment.handleError(ex);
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
