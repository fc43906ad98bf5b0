/*
 * Loads a teacher's blog entries into the detail screen. Each BlogEntity gets a newly inflated
 * item view, bound through its view mapping, added to contentLayout and made clickable. The
 * loading flag surrounds the request.
 */
package com.jalnenix.edum.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.click.BlogClickListener;
import com.jalnenix.edum.entity.BlogEntity;

import java.util.List;

import app.contract.LifecycleListener;

import net.NetResult;

class TeacherBlogLoadCallback implements LifecycleListener {

    final TeacherDetailFgm host;

    TeacherBlogLoadCallback(TeacherDetailFgm host) {
        this.host = host;
    }

    @Override
    public void onEnter() {
        host.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {

        try {
            List<BlogEntity> list = (List<BlogEntity>) result.data;
            LayoutInflater inflater = LayoutInflater.from(host.getAppContext());
            for (int i = 0, len = list.size(); i < len; i++) {

                // Inflating with a null parent means the item root's XML layout params are not
                // applied; addView uses default params.
                View view = inflater.inflate(R.layout.blog_general_item, null);
                list.get(i).getViewMapping().bind(view);
                // Rows are appended, so loading again adds rows after the ones already shown.
                host.contentLayout.addView(view);
                // Each listener gets TeacherDetailFgm.class, the entry and the host.
                view.setOnClickListener(new BlogClickListener(
                        TeacherDetailFgm.class, list.get(i), host));
            }
        } catch (Exception ex) {
            // An exception partway through keeps the rows already added and skips the rest.
            host.handleError(ex);
        }
    }

    @Override
    public void onExit() {
        host.setLoading(false);
        // updateStatus runs on exit, after loading is cleared.
        host.updateStatus();
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
