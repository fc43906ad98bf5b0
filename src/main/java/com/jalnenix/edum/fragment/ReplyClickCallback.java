package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;

/**
 * Finishes a delete started by ReplyClickListener. Position -1 drops the whole comment; any other
 * position is passed on so only that reply is updated.
 */
class ReplyClickCallback implements LifecycleListener {

    final ReplyClickListener m_res;
    ReplyClickCallback(ReplyClickListener res){
        m_res = res;
    }

    @Override
    public void onEnter() {
        m_res.m_res.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult r) {
        if(m_res.position == -1){
            m_res.m_res.removeComment(m_res.comment);
        }
        else{
            m_res.m_res.removeReply(m_res.comment, m_res.position);
        }
    }

    @Override
    public void onExit() {
        m_res.m_res.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult r) {

    }
}
