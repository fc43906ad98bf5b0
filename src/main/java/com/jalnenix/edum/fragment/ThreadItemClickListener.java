/*
 * Opening a thread row starts a MessageDetail request for the message id and shows a
 * ThreadDetailFgm for the message's thread target.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.net.MessageDetail;

class ThreadItemClickListener implements View.OnClickListener {

    final ThreadItemBindListener binder; final int position;

    ThreadItemClickListener(ThreadItemBindListener binder, int position){
        this.binder = binder;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        try{
            new MessageDetail(binder.fragment.messageAdapter.getItem(position).getId(),
                    new ThreadOpenCallback(this));
            // The detail fragment is built and shown straight after the request is created, not
            // from its callback.
            ThreadDetailFgm fgm = new ThreadDetailFgm();
            fgm.setFragmentClass(MessageThreadListFgm.class);
            fgm.setThread(binder.fragment.messageAdapter.getItem(position).getThreadTarget());
            binder.fragment.showFragment(fgm);
        }catch(Exception e){
            binder.fragment.handleError(e);
        }
    }
}
