/*
 * Handles the WatermarkRead request. It shows loading while the request runs, and on success
 * passes the returned record to the target and opens the record's url in a WebViewFgm.
 */
package com.jalnenix.edum.fragment.common;

import org.json.JSONObject;

import app.contract.LifecycleListener;

import net.NetResult;

class QRCodeScanCallback implements LifecycleListener {
	final QRCodeFgm fragment;

	QRCodeScanCallback(QRCodeFgm fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEnter() {
		fragment.setLoading(true);
	}

	@Override
	public void onEnterWith(NetResult result) {
		// result.extra must be a JSON object holding a "record" object; optString gives an empty
		// string when "url" is absent.
		JSONObject data = (JSONObject) result.extra;
		JSONObject record = data.optJSONObject("record");
		fragment.notifyTarget(new Object[]{record});
		WebViewFgm fgm = new WebViewFgm();
		fgm.setUrl(record.optString("url"));
		fragment.showFragment(fgm);
	}

	@Override
	public void onExitWith(NetResult result) {
	}

	@Override
	public void onExit() {
		fragment.setLoading(false);
	}
}
