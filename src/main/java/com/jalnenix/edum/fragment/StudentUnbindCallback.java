/*
 * Finishes unbinding a student from StudentListFgm; the callback shows no loading state and takes
 * no action on failure, leaving the row in place.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;

import net.NetResult;

/**
 * On success, removes the row at the position captured when the request was made, then redraws the
 * list.
 */
class StudentUnbindCallback implements LifecycleListener {

    final StudentListFgm host;
    /**
     * Row index in host.adapter, fixed when the callback is built.
     */
    final int position;

    StudentUnbindCallback(StudentListFgm host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onEnter() {

    }

    @Override
    public void onEnterWith(NetResult result) {

        host.adapter.removeItem(position);
        host.adapter.notifyDataSetChanged();
    }

    @Override
    public void onExit() {

    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
