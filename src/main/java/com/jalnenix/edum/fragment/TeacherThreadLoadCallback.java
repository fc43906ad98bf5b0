/*
 * Lays out a teacher's threads on the detail screen in rows of up to three. Each row is inflated
 * from thread_stats_item, with each slot bound through a thread's view mapping and given a
 * ThreadClickListener. Rows are appended to footerLayout, and the loading flag surrounds the
 * request.
 */
package com.jalnenix.edum.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.click.ThreadClickListener;
import com.jalnenix.edum.entity.ThreadEntity;

import java.util.List;

import app.contract.LifecycleListener;

import net.NetResult;

class TeacherThreadLoadCallback implements LifecycleListener {

    final TeacherDetailFgm host;

    TeacherThreadLoadCallback(TeacherDetailFgm host) {
        this.host = host;
    }

    @Override
    public void onEnter() {
        host.setLoading(true);

    }

    @Override
    public void onEnterWith(NetResult result) {

        try {
            List<ThreadEntity> list = (List<ThreadEntity>) result.data;
            LayoutInflater inflater = LayoutInflater.from(host.getAppContext());
            // each row holds up to three threads; unused slots are hidden
            for (int i = 0, len = list.size(); i < len; ) {

                // The loop runs only while i < len, so slot 0 of each new row always has a thread.
                View container = inflater.inflate(R.layout.thread_stats_item, null);
                View view_0 = container.findViewById(R.id.stats_0);
                list.get(i).getViewMapping().bind(view_0);
                view_0.setOnClickListener(new ThreadClickListener(
                        TeacherDetailFgm.class, list.get(i), host));
                // i moves forward after each bound slot, so the next slot's i < len check decides
                // whether it is filled.
                i++;

                View view_1 = container.findViewById(R.id.stats_1);
                // Example: 4 threads make two rows. The first row shows threads 0, 1 and 2; the
                // second shows thread 3 with slots 1 and 2 set to GONE.
                if (i < len) {
                    list.get(i).getViewMapping().bind(view_1);
                    view_1.setOnClickListener(new ThreadClickListener(
                            TeacherDetailFgm.class, list.get(i), host));
                    i++;

                } else {
                    view_1.setVisibility(View.GONE);
                }

                View view_2 = container.findViewById(R.id.stats_2);
                if (i < len) {
                    list.get(i).getViewMapping().bind(view_2);
                    view_2.setOnClickListener(new ThreadClickListener(
                            TeacherDetailFgm.class, list.get(i), host));
                    i++;

                } else {
                    view_2.setVisibility(View.GONE);
                }

                // Rows are appended, so a repeat load adds rows below the existing ones.
                host.footerLayout.addView(container);
            }
        } catch (Exception ex) {
            // An exception midway keeps the rows already added to footerLayout.
            host.handleError(ex);
        }
    }

    @Override
    public void onExit() {
        // Exit clears only the loading flag; unlike the blog loader, it does not call
        // updateStatus.
        host.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
