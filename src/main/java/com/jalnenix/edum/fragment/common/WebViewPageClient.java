/*
 * Shows the fragment's progress bar while a page loads and hides it when the page finishes. URL
 * loading is left to WebViewClient's default behaviour.
 */
package com.jalnenix.edum.fragment.common;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewPageClient extends WebViewClient {
	final WebViewFgm fragment;
	WebViewPageClient(WebViewFgm fragment){
		this.fragment = fragment;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// GONE rather than INVISIBLE frees the bar's layout space once loading ends.
		fragment.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		fragment.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The default keeps link loading inside this WebView instead of handing links to another
		// app.
		return super.shouldOverrideUrlLoading(view, url);
	}
}
