/*
 * Processes one page of work search results. Loading shows from onEnter to onExit, and onExit also
 * stops the list's loading indicator. On success, a refresh first calls setupList, the raw item
 * count goes to the list, and the works are added two per adapter row. An empty page shows a
 * not-found message built with the search keyword.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.WorkEntity;

import java.util.List;

import app.contract.LifecycleListener;
import net.NetResult;

class WorkSearchLoadCallback implements LifecycleListener {
    final WorkSearchFgm fragment;
    final boolean refresh;

    WorkSearchLoadCallback(WorkSearchFgm fragment, boolean refresh) {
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
        try {
            if(refresh)
                fragment.setupList();
            List<WorkEntity> items = (List<WorkEntity>) result.data;
            // The loaded count is the number of works, not rows. For example, 3 works report 3
            // even though only 2 rows are added.
            fragment.listView.setLoadedCount(items.size());
            if(items.size() == 0){// none data!
                fragment.listView.setEmptyText(fragment.getString(R.string.msg_not_found, fragment.keyword));
            }
            else {
                int count = items.size();
                // Packs works two per row. For example, 3 results give [w0,w1] and [w2,null].
                // adapter is appended to, not replaced.
                for (int i = 0; i < count; i += 2) {
                    WorkEntity item0 = items.get(i);
                    WorkEntity item1 = null;
                    if (i + 1 < count)
                        item1 = items.get(i + 1);
                    fragment.adapter.add(new WorkEntity[]{item0, item1});
                }
                fragment.adapter.notifyDataSetChanged();
            }
        }catch (Exception ex){
            // Errors from the cast or the adapter are passed to handleError instead of escaping
            // the callback.
            fragment.handleError(ex);
        }
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
