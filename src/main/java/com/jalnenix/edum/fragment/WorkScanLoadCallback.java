/*
 * Processes one page of scanned works. The fragment shows loading from onEnter to onExit, and the
 * list's loading indicator also stops on exit. On success, a refresh first calls initList, the
 * page size goes to the list's loaded count, and the works are appended one per row.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.WorkEntity;

import java.util.List;

import app.contract.LifecycleListener;
import net.NetResult;

class WorkScanLoadCallback implements LifecycleListener {
    final WorkScanListFgm fragment;
    final boolean refresh;

    WorkScanLoadCallback(WorkScanListFgm fragment, boolean refresh) {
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
            // initList is called before the result is read, so on a refresh it runs even when the
            // cast then fails.
            if(refresh)
                fragment.initList();
            List<WorkEntity> items = (List<WorkEntity>) result.data;
            fragment.listView.setLoadedCount(items.size());
            if(items.size() == 0){// none data!

            }
            else {
                // The page is added after the rows already shown. Empty results leave the adapter
                // untouched and send no notify.
                fragment.adapter.addAll(items);
                fragment.adapter.notifyDataSetChanged();
            }
        }catch (Exception ex){
            fragment.handleError(ex);
        }
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
