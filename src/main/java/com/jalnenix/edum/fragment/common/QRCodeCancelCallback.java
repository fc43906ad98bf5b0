/*
 * Back-press handler for the QR screen that only asks the fragment to go back.
 */
package com.jalnenix.edum.fragment.common;

import base.BackPressHandler;

class QRCodeCancelCallback implements BackPressHandler {
	final QRCodeFgm fragment;

	QRCodeCancelCallback(QRCodeFgm fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handle() {
		fragment.safeBack();
	}
}
