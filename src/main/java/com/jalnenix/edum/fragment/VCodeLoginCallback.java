package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import com.jalnenix.edum.entity.UserEntity;
import net.NetResult;

class VCodeLoginCallback implements LifecycleListener {

    final VCodeFgm vCodeFgm;

    VCodeLoginCallback(VCodeFgm vCodeFgm) {

        this.vCodeFgm = vCodeFgm;
    }

    @Override
    public void onEnter() {

        vCodeFgm.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult results) {

        // The returned user becomes the global logged-in user before the host closes and the
        // student info screen opens.
        UserEntity.loginUser = (UserEntity) results.data;

        vCodeFgm.safeBack();
        vCodeFgm.showFragment(new StudentInfoFgm());
    }

    @Override
    public void onExitWith(NetResult results) {

    }

    @Override
    public void onExit() {

        vCodeFgm.setLoading(false);
    }
}
