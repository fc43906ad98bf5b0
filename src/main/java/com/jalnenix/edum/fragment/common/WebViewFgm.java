/*
 * Shows a web page in a WebView with a progress bar. onCreate builds the views, applies the shared
 * helper configuration and then the local settings, attaches page and chrome clients, and loads
 * the url given earlier through setUrl. Back press and header clicks both go through
 * goBackOrClose.
 */
package com.jalnenix.edum.fragment.common;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;

import utils.WebViewHelper;

public class WebViewFgm extends BaseFragment {
	ProgressBar progressBar;
	private WebView webView;
	private String url = "";

	private View.OnClickListener clickListener = new WebViewBackClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayoutRes(R.layout.fragment_webview);
		super.onCreate(savedInstanceState);
		try {
			initViews();
		} catch (Exception e) {
			handleError(e);
		}
	}

	/**
	 * Call before onCreate, because the url is loaded only once, from initViews.
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	private void setupWebView(String url, WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(false);
		settings.setUseWideViewPort(false);
		webView.setWebViewClient(new WebViewPageClient(this));
		webView.setWebChromeClient(new WebViewChromeClient(this));
		webView.loadUrl(url);
	}

	private void initViews() {
		headerView.setOnClickListener(clickListener);
		webView = findView(R.id.webView);
		progressBar=findView(R.id.progressBar2);
		// The helper runs before setupWebView, so the settings made there are applied after the
		// helper's configuration.
		WebViewHelper.configure(webView, getActivity());
		setupWebView(url, webView);
		setBackPressHandler(new WebViewBackCallback(this));
	}

	final void goBackOrClose() {
		try {
			// Back first steps through pages visited inside the WebView, and leaves the screen
			// only when there is no history left.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				safeBack();
			}
		} catch (Exception e) {
			handleError(e);
		}
	}
}
