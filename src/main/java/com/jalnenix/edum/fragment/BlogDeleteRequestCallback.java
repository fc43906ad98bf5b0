/*
 * Finishes a blog delete started from the list. The fragment is reached through the confirm
 * listener, its long-click listener and the row binder, and on success the row is removed from the
 * adapter.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;

class BlogDeleteRequestCallback implements LifecycleListener {
    BlogDeleteRequestCallback(BlogDeleteConfirmListener listener){
        confirmListener = listener;
    }

    final BlogDeleteConfirmListener confirmListener;

    @Override
    public void onEnter() {
        confirmListener.longClickListener.binder.fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult r) {
        // The removed index is the position captured at bind time. The adapter is then invalidated
        // so the list redraws.
        confirmListener.longClickListener.binder.fragment.adapter.removeItem(confirmListener.longClickListener.position);
        confirmListener.longClickListener.binder.fragment.adapter.notifyDataSetInvalidated();
    }

    @Override
    public void onExit() {
        confirmListener.longClickListener.binder.fragment.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult r) {

    }
}
