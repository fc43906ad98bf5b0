/*
 * Loads a page of works into the list as rows of two. A refresh rebuilds the list first, loading
 * shows during the request, and onExit stops the list indicator.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import com.jalnenix.edum.entity.WorkEntity;
import net.NetResult;

import java.util.List;

class WorkListLoadCallback implements LifecycleListener {

    final WorkListFgm workListFgm;
    final boolean clearFirst;

    WorkListLoadCallback(WorkListFgm workListFgm, boolean clearFirst) {

        this.workListFgm = workListFgm;
        this.clearFirst = clearFirst;
    }

    @Override
    public void onEnter() {

        workListFgm.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult results) {

        try {

            if (clearFirst) {

                workListFgm.initList();
            }

            List<WorkEntity> list = (List<WorkEntity>) results.data;

            // The count is of works, not rows, e.g. 5 works report 5 though they fill 3 rows.
            workListFgm.listView.setLoadedCount(list.size());

            if (list.size() == 0) {

                return;
            }

            // works are shown two per row
            for (int i = 0, len = list.size(); i < len; i++) {

                WorkEntity[] workEntities = new WorkEntity[2];

                workEntities[0] = list.get(i);

                // An odd count leaves the last second slot null, e.g. 5 works give [0,1], [2,3],
                // [4,null].
                if (i + 1 < len) {

                    workEntities[1] = list.get(i + 1);
                }

                workListFgm.adapter.add(workEntities);

                // With the loop's own i++ this steps by two, so each work lands in exactly one
                // row.
                ++i;
            }

            workListFgm.adapter.notifyDataSetChanged();

        } catch (Exception e) {

            workListFgm.handleError(e);
        }
    }

    @Override
    public void onExitWith(NetResult results) {


    }

    @Override
    public void onExit() {

        workListFgm.setLoading(false);
        workListFgm.listView.stopLoading();
    }
}
