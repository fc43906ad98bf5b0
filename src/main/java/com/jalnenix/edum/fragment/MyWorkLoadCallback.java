/*
 * Applies a loaded page of works to MyWorkListFgm: loading shows on enter, the page is appended on
 * a result, and on exit loading clears and the list's loading indicator stops.
 */
package com.jalnenix.edum.fragment;

import java.util.List;

import app.contract.LifecycleListener;
import net.NetResult;

class MyWorkLoadCallback implements LifecycleListener {

    final MyWorkListFgm fragment;
    /**
     * When true, setupList resets the list before the page is added, so the page replaces the old
     * rows.
     */
    final boolean resetList;

    MyWorkLoadCallback(MyWorkListFgm fragment, boolean resetList){
        this.fragment =fragment;
        this.resetList = resetList;
    }
    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {
        try{
            if(resetList)
                fragment.setupList();

            List entities = (List)result.data;
            fragment.listView.setLoadedCount(entities.size());
            // An empty page still updates the loaded count but skips addAll and the redraw.
            if(entities.size()!=0) {
                fragment.adapter.addAll(entities);
                fragment.adapter.notifyDataSetChanged();
            }
        }catch(Exception e){
            // A wrong data type or a failing setup is reported through handleError.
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
