/*
 * Completes a comment or reply delete started by ReplyClickListener, reading that listener's
 * fragment, comment and position.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;

class ReplyClickCallback implements LifecycleListener {

    final ReplyClickListener listener;
    ReplyClickCallback(ReplyClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onEnter() {
        listener.fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult r) {
        // A position of -1 removes the whole comment, and any other value removes that reply from
        // the comment. For example, position 0 calls removeReply for the first reply.
        if(listener.position == -1){
            listener.fragment.removeComment(listener.comment);
        }
        else{
            listener.fragment.removeReply(listener.comment, listener.position);
        }
    }

    @Override
    public void onExit() {
        listener.fragment.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult r) {

    }
}
