/*
 * Header click listener for WebViewFgm. It acts like back press, going back in page history first
 * and closing the screen otherwise.
 */
package com.jalnenix.edum.fragment.common;

import android.view.View;

class WebViewBackClickListener implements View.OnClickListener {
	final WebViewFgm fragment;

	WebViewBackClickListener(WebViewFgm fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.goBackOrClose();
	}
}
