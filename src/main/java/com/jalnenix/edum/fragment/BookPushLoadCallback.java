/*
 * Loads one page of books into BookPushFgm as rows of three. A refresh runs setupList first, and
 * each row becomes a three-slot array in the adapter. onExit clears loading and stops the list's
 * loading indicator.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.BookEntity;

import java.util.List;

import app.contract.LifecycleListener;
import net.NetResult;

class BookPushLoadCallback implements LifecycleListener {
    BookPushLoadCallback(BookPushFgm fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    final BookPushFgm fragment;
    final boolean refresh;

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult r) {
        if (refresh)
            fragment.setupList();

        List<BookEntity> list = (List<BookEntity>) (r.data);
        // The loaded count is the number of books, not rows. There is no try/catch, so a bad
        // r.data throws out of onEnterWith.
        fragment.list.setLoadedCount(list.size());
        if (list.size() != 0) {
            int size = list.size();
            // Pack the books into rows of three
            for (int index = 0; index < size; ) {
                BookEntity[]data = new BookEntity[3];
                data[0] = list.get(index++);
                // A short last row keeps null slots. For example, 5 books give rows [0,1,2] and
                // [3,4,null], two rows in all.
                if(index < size)
                    data[1] = list.get(index++);
                if(index < size)
                    data[2] = list.get(index++);
                fragment.adapter.add(data);
            }
            fragment.adapter.notifyDataSetChanged();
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
