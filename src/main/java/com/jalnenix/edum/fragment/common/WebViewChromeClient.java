/*
 * Feeds WebView loading progress into the fragment's progress bar and uses each title the page
 * reports as the screen title.
 */
package com.jalnenix.edum.fragment.common;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient {
	final WebViewFgm fragment;

	WebViewChromeClient(WebViewFgm fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// WebView reports progress from 0 to 100, which is passed straight to the bar.
		fragment.progressBar.setProgress(newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		fragment.setTitle(title);
	}
}
