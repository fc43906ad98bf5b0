/*
 * Makes each bound row of the thread search list open its thread. The listener gets the fragment's
 * class, the adapter item at that position and the fragment itself.
 */
package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.adapter.click.ThreadClickListener;

import obj.UpdateHandler;
import obj.ViewHolder;

class ThreadSearchItemInitListener implements UpdateHandler {

    final ThreadSearchFgm threadSearchFgm;

    ThreadSearchItemInitListener(ThreadSearchFgm threadSearchFgm) {

        this.threadSearchFgm = threadSearchFgm;
    }

    @Override
    public boolean handleBind(int position, View convertView, ViewGroup parentView, ViewHolder holder) {

        // The item is read from the adapter at bind time, so the listener holds that entity rather
        // than looking it up when clicked.
        convertView.setOnClickListener(new ThreadClickListener(threadSearchFgm.fragmentClass, threadSearchFgm.adapter.getItem(position), threadSearchFgm));

        return false;
    }
}
