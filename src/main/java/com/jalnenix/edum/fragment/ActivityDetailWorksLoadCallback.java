/*
 * Handles the works request of the activity detail screen. On success it rebuilds actionLayout
 * from the returned works, and onExit then starts loading the apply status. result.data must be a
 * List of WorkEntity, and each half of a row gets a click listener holding its own work.
 */
package com.jalnenix.edum.fragment;

import android.view.LayoutInflater;
import android.view.View;

import app.contract.LifecycleListener;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.WorkEntity;

import net.NetResult;

import java.util.List;

/**
 * Fills actionLayout with work items, two per row.
 */
class ActivityDetailWorksLoadCallback implements LifecycleListener {

    final ActivityDetailFgm fragment;

    ActivityDetailWorksLoadCallback(ActivityDetailFgm fragment) {

        this.fragment = fragment;

    }

    @Override
    public void onEnter() {

    }

    @Override
    public void onExitWith(NetResult result) {

    }

    @Override
    public void onEnterWith(NetResult result) {

        // The cast is unchecked; elements are cast to WorkEntity only when they are read below.
        List<WorkEntity> list = (List<WorkEntity>) result.data;

        // An empty result returns before removeAllViews, so any rows already shown stay.
        if (list.size() == 0)
            return;

        // Uses the application context, so inflating still works if the screen has left its
        // activity before the reply arrives.
        LayoutInflater layoutInflater = LayoutInflater.from(this.fragment.getAppContext());

        // Old rows are cleared, so a repeated load replaces the rows instead of appending.
        this.fragment.actionLayout.removeAllViews();

        final int total = list.size();

        // Each row shows two works; an odd last row hides its right half.
        for (int i = 0; i < total; ) {

            // Inflated with no parent; addView below attaches it.
            View view = layoutInflater.inflate(R.layout.item_work_two, null);

            View leftView = view.findViewById(R.id.left);

            leftView.setOnClickListener(new WorkClickListener(this, list.get(i)));

            // The post-increment moves i on only after the work is read, so the right half takes
            // the next item. Example: 3 works give row one with works 0 and 1, and row two with
            // work 2 alone.
            list.get(i++).getViewMapping().bind(leftView);

            if (i < list.size()) {

                View rightView = view.findViewById(R.id.right);

                rightView.setOnClickListener(new WorkClickListener(this, list.get(i)));

                list.get(i++).getViewMapping().bind(rightView);

            } else {

                // Reached only when the row has no right-hand work.
                view.findViewById(R.id.viewBlank).setVisibility(View.INVISIBLE);

            }

            // Rows are appended in list order.
            this.fragment.actionLayout.addView(view);

        }

    }

    @Override
    public void onExit() {

        // The apply status is loaded after this callback exits.
        this.fragment.loadApplyStatus();

    }
}
