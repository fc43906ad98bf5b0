/*
 * Bind hook for message thread rows: each bind attaches a click and a long-click listener that
 * carry the row's position and reach the fragment through this binder.
 */
package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import obj.UpdateHandler;
import obj.ViewHolder;

class ThreadItemBindListener implements UpdateHandler {

    final MessageThreadListFgm fragment;

    ThreadItemBindListener(MessageThreadListFgm fragment){
        this.fragment =fragment;
    }

    @Override
    public boolean handleBind(int i, View view, ViewGroup viewGroup, ViewHolder itemHolder) {
        // Fresh listeners on each bind keep a reused row tied to its current position.
        view.setOnClickListener(new ThreadItemClickListener(this, i));
        view.setOnLongClickListener(new ThreadItemLongClickListener(this,i));
        return false;
    }
}
