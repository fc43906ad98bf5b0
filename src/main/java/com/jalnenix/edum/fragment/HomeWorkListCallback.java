/*
 * Fills the home works section from a request result. It rebuilds the layout as rows of two works,
 * with each half wired to open its own work, and on exit it goes on to check messages. An empty
 * result leaves the old rows in place.
 */
package com.jalnenix.edum.fragment;

import android.view.LayoutInflater;
import android.view.View;

import app.contract.LifecycleListener;
import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.click.WorkClickListener;
import com.jalnenix.edum.entity.WorkEntity;
import net.NetResult;

import java.util.List;

class HomeWorkListCallback implements LifecycleListener {

    final HomeFgm fragment;

    HomeWorkListCallback(HomeFgm fragment){
        this.fragment = fragment;
    }

    @Override
    public void onEnter() {

    }

    @Override
    public void onExit() {
        // Chains the home loads: messages are checked once the works request ends.
        fragment.checkMessages();
    }

    @Override
    public void onEnterWith(NetResult result) {
        List<WorkEntity> workEntities = (List<WorkEntity>)result.data;
        if (workEntities.size() != 0){
            LayoutInflater inflater = LayoutInflater.from(fragment.getAppContext());
            // Old rows are removed first so a reload doesn't add duplicates.
            fragment.workLayout.removeAllViews();
            // Each row shows two works; the right slot is filled only when another work follows.
            for (int i = 0, length = workEntities.size(); i < length; i ++){
                // Inflated without a parent; the row is attached when it is added to workLayout.
                View view = inflater.inflate(R.layout.island_work_entity_item_layout, null);
                View left = view.findViewById(R.id.work_entity_left_item_layout);
                left.setOnClickListener(new WorkClickListener(null, null, workEntities.get(i),
                        fragment));
                workEntities.get(i).getViewMapping().bind(left);
                // The index moves twice per row, so 5 works give rows (0,1), (2,3) and (4), and
                // the last row's right partition stays unshown.
                i++;
                if (i < workEntities.size()){
                    view.findViewById(R.id.work_entity_right_partition_view).setVisibility(View.VISIBLE);
                    View right = view.findViewById(R.id.work_entity_right_item_layout);
                    right.setOnClickListener(new WorkClickListener(null, null, workEntities.get(i),
                            fragment));
                    workEntities.get(i).getViewMapping().bind(right);
                }
                fragment.workLayout.addView(view);
            }
        }
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
