/*
 * Fetches one news item's detail by id and renders it: plain fields through the entity's view
 * mapping, an optional photo slider, and the HTML body in a WebView. setNews must be called before
 * the "notify_create" signal posted in onCreate is handled, since loadDetail reads the news id
 * then. Rendering is done by bindNews, which works from the detail field rather than from the news
 * passed in.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.NewsEntity;
import com.jalnenix.edum.net.NewsDetail;
import com.galrolor.baselibrary.view.AutoSlideView;

import entities.NotifyUpdateEntity;

public class NewsDetailFgm extends BaseFragment {

    private AutoSlideView slideView;

    private WebView webView;

    private NewsEntity news;

    private void initViews() {
        setTitle(getString(R.string.home_news_detail));

        slideView = findView(R.id.bih12);

        webView = findView(R.id.detail_webView);
        // These settings allow JavaScript and script-opened windows and turn off file access from
        // the page. Wide viewport plus overview mode fits wide pages to the screen, and zoom is
        // allowed.
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
    }

    final void bindNews() {
        detail.getViewMapping().bind(getRootView());
        // The slider is made visible only when the detail has at least one photo; otherwise it
        // keeps the visibility set in the layout.
        if (detail.getPhotoList() != null && detail.getPhotoList().size() != 0) {
            slideView.setVisibility(View.VISIBLE);
            slideView.setImageUrls(getBaseActivity(), detail.getPhotoUrlList());
        }

        // Loads the content string as UTF-8 HTML, with empty base and history URLs.
        webView.loadDataWithBaseURL("", detail.getContent(), "text/html", "UTF-8", "");
        webView.setWebViewClient(new NewsWebViewClient(this));
    }

    private void loadDetail() {
        // news must be set before this runs. A null news throws here, and onUpdate passes the
        // exception to handleError.
        new NewsDetail(news.getId(), new NewsDetailLoadCallback(this));
    }

    public void setNews(NewsEntity news) {
        this.news = news;
    }

    /**
     * Starts as an empty entity so that bindNews always has an object to read. The fields shown
     * are whatever this object holds when bindNews runs.
     */
    NewsEntity detail = new NewsEntity();

    @Override
    protected void onUpdate(NotifyUpdateEntity notifyUpdateEntity) {
        try {
            super.onUpdate(notifyUpdateEntity);
            switch (notifyUpdateEntity.getNotifyTag()) {
                case "notify_create":
                    loadDetail();
                    break;
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutRes(R.layout.fragment_new_detail);

        super.onCreate(savedInstanceState);

        try {
            initViews();
            postSignal("notify_create");
        } catch (Exception e) {
            handleError(e);
        }
    }
}
