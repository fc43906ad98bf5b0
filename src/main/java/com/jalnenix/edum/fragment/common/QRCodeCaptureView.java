/*
 * Camera capture view for QRCodeFgm. Each decoded code is lowercased and sent to the fragment to
 * look up, and errors go to the fragment's handler.
 */
package com.jalnenix.edum.fragment.common;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.Result;

import qrcode.CaptureView;

class QRCodeCaptureView extends CaptureView {
	final QRCodeFgm fragment;

	QRCodeCaptureView(QRCodeFgm fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void handleDecode(Result result, Bitmap barcode) {
		try {
			// After lowercasing, codes that differ only in letter case produce the same request.
			String code = result.getText().toLowerCase();
			fragment.requestQrCodeInfo(code);
		} catch (Exception e) {
			fragment.handleError(e);
		}
	}
}
