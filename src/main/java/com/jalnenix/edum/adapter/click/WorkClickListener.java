/*
 * Click handler that opens WorkDetailFgm for one work on host and passes any exception to
 * host.handleError.
 */
package com.jalnenix.edum.adapter.click;

import android.view.View;

import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.ActivityEntity;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.entity.WorkEntity;
import com.jalnenix.edum.fragment.WorkDetailFgm;

/**
 * Opens the work's detail screen on top of host. user and activity are the filters of the list
 * the work was shown in (either may be null); the detail screen reads the work's own.
 */
public class WorkClickListener implements View.OnClickListener {
    final WorkEntity work;
    final BaseFragment host;

    /**
     * user and activity are not stored; only work and host are kept.
     */
    public WorkClickListener(UserEntity user, ActivityEntity activity, WorkEntity work, BaseFragment host) {
        this.work = work;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        try {
            WorkDetailFgm fgm = new WorkDetailFgm();
            fgm.setWork(work);
            host.showFragment(fgm);
        } catch (Exception e) {
            host.handleError(e);
        }
    }
}
