/*
 * Callback for a request whose response holds a "record" object. The scan fragment shows loading
 * while the request runs. On success the record object goes to the fragment's target and the
 * record's url opens in a web view. A failed request asks the camera to focus again, so scanning
 * continues.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.fragment.common.WebViewFgm;

import app.contract.LifecycleListener;

import net.NetResult;

import org.json.JSONObject;

class ScanRecordCallback implements LifecycleListener {
    final ScanFgm scanFragment;
    ScanRecordCallback(ScanFgm fragment){
        scanFragment = fragment;
    }
    @Override
    public void onEnter() {
        scanFragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {
        JSONObject responseObj = (JSONObject)result.extra;
        JSONObject recordObj = responseObj.optJSONObject("record");
        String url = recordObj.optString("url");
        scanFragment.notifyTarget(new Object[]{recordObj});
        WebViewFgm webViewFragment = new WebViewFgm();
        webViewFragment.setUrl(url);
        scanFragment.showFragment(webViewFragment);
    }

    @Override
    public void onExit() {
        scanFragment.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult result) {
        scanFragment.requestFocus();
    }
}
