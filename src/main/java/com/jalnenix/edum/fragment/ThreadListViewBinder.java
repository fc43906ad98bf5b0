/*
 * Attaches tap and long-press handlers to each thread row. A tap goes to ThreadClickListener with
 * the list's fragment class and the row's thread.
 */
package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.adapter.click.ThreadClickListener;

import obj.UpdateHandler;
import obj.ViewHolder;

class ThreadListViewBinder implements UpdateHandler {
    ThreadListViewBinder(ThreadListFgm fragment) {
        this.fragment = fragment;
    }

    final ThreadListFgm fragment;

    @Override
    public boolean handleBind(int position, View view, ViewGroup parent, ViewHolder holder) {
        view.setOnClickListener(new ThreadClickListener(
                fragment.fragmentClass, fragment.adapter.getItem(position), fragment));
        // The long-press listener keeps the position, not the thread, so the thread is looked up
        // again when delete is chosen.
        view.setOnLongClickListener(new ThreadListItemLongClickListener(this, position));
        return false;
    }
}
