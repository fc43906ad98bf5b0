/*
 * Opening a work message row starts a MessageDetail request for the message id and shows a
 * WorkDetailFgm for the message's work target.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.net.MessageDetail;

class WorkItemClickListener implements View.OnClickListener {

    final WorkItemBindListener binder; final int position;

    WorkItemClickListener(WorkItemBindListener binder, int position){
        this.binder = binder;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        try{
            new MessageDetail(binder.fragment.messageAdapter.getItem(position).getId(),
                    new WorkOpenCallback(this));
            // The detail fragment is shown straight after the request is created, not from its
            // callback.
            WorkDetailFgm fgm = new WorkDetailFgm();
            fgm.setFragmentClass(MessageWorkListFgm.class);
            fgm.setWork(binder.fragment.messageAdapter.getItem(position).getWorkTarget());
            binder.fragment.showFragment(fgm);
        }catch (Exception e){
            binder.fragment.handleError(e);
        }
    }
}
