/*
 * WebView client for news detail pages that loads each followed link in the same WebView.
 */
package com.jalnenix.edum.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsWebViewClient extends WebViewClient {

    final NewsDetailFgm fragment;

    NewsWebViewClient(NewsDetailFgm fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells the WebView the app handled the URL itself.
        return true;
    }
}
