/*
 * Loads a page of comments into the work detail list, rebuilding the list first when asked.
 * Loading shows during the request, and the list's indicator is stopped at the end.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import com.jalnenix.edum.entity.CommentEntity;
import net.NetResult;

import java.util.List;

class WorkDetailCommentsCallback implements LifecycleListener {

    final WorkDetailFgm workDetailFgm;
    /**
     * True when this page replaces the current comments rather than adding to them.
     */
    final boolean clearFirst;

    WorkDetailCommentsCallback(WorkDetailFgm workDetailFgm, boolean clearFirst) {

        this.workDetailFgm = workDetailFgm;
        this.clearFirst = clearFirst;
    }

    @Override
    public void onEnter() {

        workDetailFgm.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult results) {

        try {

            if (clearFirst) {

                workDetailFgm.initListView();
            }

            List<CommentEntity> list = (List<CommentEntity>) results.data;

            // The count is reported even for an empty page, which then returns before anything is
            // added.
            workDetailFgm.listView.setLoadedCount(list.size());

            if (list.size() == 0) {

                return;
            }

            // The page goes to the fragment's setItems and is also appended to the adapter. One
            // notifyDataSetChanged then redraws the rows.
            workDetailFgm.setItems(list);

            workDetailFgm.adapter.addAll(list);

            workDetailFgm.adapter.notifyDataSetChanged();

        } catch (Exception e) {

            workDetailFgm.handleError(e);
        }
    }

    @Override
    public void onExitWith(NetResult results) {


    }

    @Override
    public void onExit() {

        workDetailFgm.setLoading(false);
        workDetailFgm.listView.stopLoading();
    }
}
