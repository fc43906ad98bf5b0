/*
 * Click handler that builds a NewsDetailFgm for one news entity and pushes it on host, passing any
 * exception to host.handleError instead of letting it escape the click.
 */
package com.jalnenix.edum.adapter.click;

import android.view.View;

import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.NewsEntity;
import com.jalnenix.edum.fragment.NewsDetailFgm;

/**
 * Opens the news item's detail screen on top of host.
 */
public class NewsClickListener implements View.OnClickListener {
    final NewsEntity news;
    final BaseFragment host;

    public NewsClickListener(NewsEntity news, BaseFragment host) {
        this.news = news;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        try {
            NewsDetailFgm fgm = new NewsDetailFgm();
            fgm.setNews(news);
            host.showFragment(fgm);
        } catch (Exception e) {
            host.handleError(e);
        }
    }
}
