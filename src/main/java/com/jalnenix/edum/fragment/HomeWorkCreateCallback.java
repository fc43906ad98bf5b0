/*
 * Lifecycle callback for the homework submission request. It turns the create page's loading state
 * on at entry and off at exit. On success it passes the local path of the create_photo image to
 * the page's target and then goes back.
 */
package com.jalnenix.edum.fragment;

import app.contract.ExtendedLifecycleListener;
import com.jalnenix.edum.R;
import net.NetResult;
import view.CImageView;

class HomeWorkCreateCallback implements ExtendedLifecycleListener {
    final HomeWorkCreateFgm fragment;

    HomeWorkCreateCallback(HomeWorkCreateFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {
        // The category page shows the submitted picture in the tapped cell.
        fragment.notifyTarget(((CImageView) fragment.findView(R.id.create_photo)).getImageAttrs().getLocalPath());
        fragment.safeBack();
    }

    @Override
    public void onExit() {
        fragment.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
