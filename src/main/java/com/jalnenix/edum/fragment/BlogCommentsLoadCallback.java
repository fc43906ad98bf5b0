package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.CommentEntity;

import java.util.List;

import app.contract.LifecycleListener;
import net.NetResult;

/**
 * Loads a page of comments. A refresh clears the old comments first, so the new page replaces them
 * instead of being appended.
 */
class BlogCommentsLoadCallback implements LifecycleListener {
    final BlogDetailFgm m_res;
    final boolean refresh;

    BlogCommentsLoadCallback(BlogDetailFgm m_res, boolean refresh){
        this.m_res = m_res;
        this.refresh = refresh;
    }

    @Override
    public void onEnter() {
        m_res.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult r) {
        try {
            if (refresh)
                m_res.initListView();

            List<CommentEntity> list = (List<CommentEntity>) (r.data);
            // The total is set even for an empty page. The adapter is only touched when at least
            // one comment arrived.
            m_res.listView.setLoadedCount(list.size());
            if (list.size() != 0) {
                m_res.setItems(list);
                m_res.adapter.addAll(list);
                m_res.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            m_res.handleError(e);
        }
    }

    @Override
    public void onExit() {
        m_res.setLoading(false);
        m_res.listView.stopLoading();
    }

    @Override
    public void onExitWith(NetResult r) {

    }
}
