/*
 * Back-press handler for WebViewFgm: it steps back in the page history, or closes the screen when
 * there is none.
 */
package com.jalnenix.edum.fragment.common;

import base.BackPressHandler;

class WebViewBackCallback implements BackPressHandler {
	final WebViewFgm fragment;

	WebViewBackCallback(WebViewFgm fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handle() {
		fragment.goBackOrClose();
	}
}
