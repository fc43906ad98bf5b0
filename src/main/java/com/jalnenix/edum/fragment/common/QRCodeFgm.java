/*
 * Runs the QR scanning screen. onCreate places a capture view in the container, overlays a hint
 * text, and wires up header clicks and back press. Each decoded code comes back through
 * requestQrCodeInfo, which starts a WatermarkRead request whose result QRCodeScanCallback handles.
 * The capture view is paused, resumed and destroyed along with the fragment.
 */
package com.jalnenix.edum.fragment.common;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.net.WatermarkRead;

import obj.CustomAttrs;

import qrcode.CaptureView;

import view.CTextView;

public class QRCodeFgm extends BaseFragment {
	private RelativeLayout container;
	private CaptureView captureView;
	private String hint = "";

	private View.OnClickListener clickListener = new QRCodeButtonClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayoutRes(R.layout.fragment_qrcode);
		super.onCreate(savedInstanceState);
		try {
			initViews();
		} catch (Exception e) {
			handleError(e);
		}
	}

	/**
	 * Called by the capture view on every decode, and each call starts a new request with its own
	 * callback.
	 */
	final void requestQrCodeInfo(String code) {
		new WatermarkRead(code, new QRCodeScanCallback(this));
	}

	private void initViews() {
		this.setTitle(getString(R.string.title_qrcode));
		rightText.setText(R.string.qrcode_right_action);
		rightText.setVisibility(View.VISIBLE);
		rightText.setOnClickListener(clickListener);
		headerView.setOnClickListener(clickListener);
		container = findView(R.id.container);
		// The capture view is added first, so the hint text added after it is drawn on top.
		this.captureView = new QRCodeCaptureView(this, getActivity());
		container.addView(captureView);

		CTextView textView = new CTextView(getActivity());
		textView.setText(getString(R.string.qrcode_scan_hint));
		textView.getCustomAttrs().setTextSize("3.47%");
		textView.setTextColorResource(R.color.qrcode_hint_text);
		textView.applyCustomAttrs();
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL,container.getId());
		// The hint's top margin is 60% of the screen height; for example, a 1920 px screen gives
		// (int)(1920 * 0.6) = 1152 px.
		params.setMargins(0, (int)(CustomAttrs.getScreenHeight() * 0.6), 0, 0);
		container.addView(textView,params);

		// Back press goes to QRCodeCancelCallback, which closes this screen.
		setBackPressHandler(new QRCodeCancelCallback(this));
	}

	@Override
	public void onDestroy() {
		try {
			// The capture view is released before the base teardown runs.
			captureView.destroy();
		} catch (Exception e) {
			handleError(e);
		}
		// This still runs when releasing the capture view fails, because that exception is caught
		// above.
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			// The capture view is paused after the base pause, and resumed after the base resume
			// below.
			captureView.pause();
		} catch (Exception e) {
			handleError(e);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			captureView.resume();
		} catch (Exception e) {
			handleError(e);
		}
	}

}
