package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.BookEntity;

import java.util.List;

import app.contract.LifecycleListener;
import net.NetResult;

/**
 * Fills adapter with search results. A refresh runs setupList first, and the total becomes the
 * page size.
 */
class BookSearchLoadCallback implements LifecycleListener {
    BookSearchLoadCallback(BookSearchFgm m_res, boolean refresh) {
        this.m_res = m_res;
        this.refresh = refresh;
    }

    final BookSearchFgm m_res;
    final boolean refresh;

    @Override
    public void onEnter() {
        m_res.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult r) {
        if (refresh)
            m_res.setupList();

        List<BookEntity> list = (List<BookEntity>) (r.data);
        m_res.list.setLoadedCount(list.size());
        if (list.size() != 0) {
            int size = list.size();
            // Pack the books into rows of three
            for (int index = 0; index < size; ) {
                BookEntity[]data = new BookEntity[3];
                data[0] = list.get(index++);
                if(index < size)
                    data[1] = list.get(index++);
                if(index < size)
                    data[2] = list.get(index++);
                m_res.adapter.add(data);
            }
            m_res.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onExit() {
        m_res.setLoading(false);
        m_res.list.stopLoading();
    }

    @Override
    public void onExitWith(NetResult r) {

    }
}
