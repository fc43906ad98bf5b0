/*
 * Applies a loaded page of teachers to MyTeacherListFgm: loading shows on enter, the page is
 * appended on a result, and on exit loading clears and the list's loading indicator stops.
 */
package com.jalnenix.edum.fragment;

import java.util.List;

import app.contract.LifecycleListener;
import net.NetResult;

class TeacherLoadCallback implements LifecycleListener {

    final MyTeacherListFgm fragment;
    /**
     * When true, setupList resets the list before the page is added.
     */
    final boolean resetList;

    TeacherLoadCallback(MyTeacherListFgm fragment, boolean resetList){
        this.fragment = fragment;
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
            // Unlike the works callback, an empty page still goes through addAll and
            // notifyDataSetChanged.
            fragment.adapter.addAll(entities);
            fragment.adapter.notifyDataSetChanged();
        }catch(Exception e){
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
