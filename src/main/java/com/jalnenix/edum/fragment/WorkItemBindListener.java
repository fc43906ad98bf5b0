/*
 * Bind hook for message work rows: each bind attaches a click and a long-click listener that carry
 * the row's position and reach the fragment through this binder.
 */
package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import obj.UpdateHandler;
import obj.ViewHolder;

class WorkItemBindListener implements UpdateHandler {

    final MessageWorkListFgm fragment;

    WorkItemBindListener(MessageWorkListFgm fragment){
        this.fragment =fragment;
    }

    @Override
    public boolean handleBind(int i, View view, ViewGroup viewGroup, ViewHolder itemHolder) {
        // Fresh listeners on each bind keep a reused row tied to its current position.
        view.setOnClickListener(new WorkItemClickListener(this, i));
        view.setOnLongClickListener(new WorkItemLongClickListener(this,i));
        return false;
    }
}
