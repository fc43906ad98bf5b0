/*
 * Receives one page of work messages for MessageWorkListFgm. Loading shows on start, and on
 * success the page's rows are added to the adapter, after a reset if one was asked for. On exit
 * loading stops both on the fragment and on its list view.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;

class MessageWorkLoadCallback implements LifecycleListener {

    final MessageWorkListFgm fragment;
    /**
     * True when the list must be set up again before the page is added; false to keep adding pages
     * below the rows already shown.
     */
    final boolean resetList;

    MessageWorkLoadCallback(MessageWorkListFgm fragment, boolean resetList){
        this.fragment = fragment;
        this.resetList = resetList;
    }
    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {

        // Only a reset reruns setupListView first; otherwise the fetched page is appended to the
        // rows already shown.
        if(resetList)
            fragment.setupListView();

        java.util.List msgList = (java.util.List)result.data;
        // result.data must be a List or the cast throws; its size is passed to the list view
        // before the append.
        fragment.listView.setLoadedCount(msgList.size());
        fragment.messageAdapter.addAll(msgList);
        fragment.messageAdapter.notifyDataSetChanged();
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
