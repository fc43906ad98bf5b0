/*
 * Handles the recommended books request of the book list. On success it may reset the list, reads
 * the books from the JSON reply and adds them to recommendAdapter three per row. When the request
 * ends it clears the loading state and stops the list's loading. refresh decides whether the list
 * is set up again before the new rows go in.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.BookEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.contract.LifecycleListener;
import net.NetResult;
import utils.JsonMapper;

class BookListRecommendLoadCallback implements LifecycleListener {
    BookListRecommendLoadCallback(BookListFgm fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    final BookListFgm fragment;
    final boolean refresh;

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult r) {
        try {
            // The books come from r.extra, not r.data. The first entry of the "list" array holds
            // them under "subList".
            JSONObject json = (JSONObject) (r.extra);
            // getJSONObject throws JSONException on an empty array; the catch below prints it and
            // the rest of the method is skipped.
            JSONObject object = json.optJSONArray("list").getJSONObject(0);
            // setupList runs only after the first entry has been read, so a response that fails
            // there leaves the current list in place.
            if (refresh)
                fragment.setupList();
            List<BookEntity> list = JsonMapper.toList(object.getJSONArray("subList"), BookEntity.class);
            // The loaded count is set to a fixed 5, whatever the number of books returned.
            fragment.list.setLoadedCount(5);
            if (list.size() != 0) {
                int size = list.size();
                // Pack the books into rows of three
                for (int index = 0; index < size; ) {
                    // A fresh array for each row; a slot with no book left stays null. Example: 7
                    // books give rows [0,1,2], [3,4,5] and [6,null,null].
                    BookEntity[]data = new BookEntity[3];
                    data[0] = list.get(index++);
                    if(index < size)
                        data[1] = list.get(index++);
                    if(index < size)
                        data[2] = list.get(index++);
                    fragment.recommendAdapter.add(data);
                }

                // The adapter is notified only when books were added.
                fragment.recommendAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onExit() {
        fragment.setLoading(false);
        fragment.list.stopLoading();
    }

    @Override
    public void onExitWith(NetResult r) {

    }
}
