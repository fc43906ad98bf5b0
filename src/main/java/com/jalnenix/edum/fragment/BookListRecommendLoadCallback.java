package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.BookEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.contract.LifecycleListener;
import net.NetResult;
import utils.JsonMapper;

class BookListRecommendLoadCallback implements LifecycleListener {
    BookListRecommendLoadCallback(BookListFgm m_res, boolean refresh) {
        this.m_res = m_res;
        this.refresh = refresh;
    }

    final BookListFgm m_res;
    final boolean refresh;

    @Override
    public void onEnter() {
        m_res.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult r) {
        try {
            // The books come from r.extra, not r.data. The first entry of the "list" array holds
            // them under "subList".
            JSONObject json = (JSONObject) (r.extra);
            JSONObject object = json.optJSONArray("list").getJSONObject(0);
            // setupList runs only after the first entry has been read, so a response that fails
            // there leaves the current list in place.
            if (refresh)
                m_res.setupList();
            List<BookEntity> list = JsonMapper.toList(object.getJSONArray("subList"), BookEntity.class);
            m_res.list.setLoadedCount(5);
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
                    m_res.recommendAdapter.add(data);
                }

                m_res.recommendAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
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
