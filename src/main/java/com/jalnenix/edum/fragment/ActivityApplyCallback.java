package com.jalnenix.edum.fragment;

import com.jalnenix.edum.R;

import view.CFragment;

import app.contract.ExtendedLifecycleListener;
import net.NetResult;

class ActivityApplyCallback implements ExtendedLifecycleListener {

    ActivityApplyCallback(ActivityApplyFgm m_res) {
        this.m_res = m_res;
    }

    final ActivityApplyFgm m_res;

    @Override
    public void onEnter() {
        m_res.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult r) {
        // After a successful application the detail screen is notified by name and a success
        // message is shown. Then the hosting screen is finished.
        CFragment.broadcastByName(ActivityDetailFgm.class, "notify_apply_success");
        m_res.showToast(m_res.getString(R.string.gen_success));
        m_res.safeBack();
    }

    @Override
    public void onExit() {
        m_res.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult r) {

    }
}
