/*
 * Opens whatever a tapped system message points to. It first creates a MessageDetail request for
 * the message's id. It then either shows the message's URL in a web page or, going by target type,
 * opens the matching detail page with a new entity carrying only the target id.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.adapter.click.UserClickListener;
import com.jalnenix.edum.entity.ActivityEntity;
import com.jalnenix.edum.entity.MessageEntity;
import com.jalnenix.edum.entity.NewsEntity;
import com.jalnenix.edum.entity.ThreadEntity;
import com.jalnenix.edum.entity.WorkEntity;
import com.jalnenix.edum.fragment.common.WebViewFgm;
import com.jalnenix.edum.net.MessageDetail;

class MessageItemClickListener implements View.OnClickListener {
    final MessageSystemListAdapter adapter;
    /**
     * The row index is fixed at bind time, and the entity is fetched from the adapter when the tap
     * happens.
     */
    final int position;

    MessageItemClickListener(MessageSystemListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            final MessageEntity entity = adapter.getItem(position);
            final String targetId = entity.getTarget_id();
            // This request is created on every tap before any branch, so URL messages and unknown
            // target types get it too.
            new MessageDetail(entity.getId(), new MessageItemRequestCallback(this));
            // A URL message takes priority, and its target type is never checked.
            if(entity.isUrl()) {
                WebViewFgm webFragment = new WebViewFgm();
                webFragment.setUrl(entity.getUrl());
                adapter.fragment.showFragment(webFragment);
                return;
            }

            // Type strings are matched exactly. An unlisted type opens nothing, and a null type
            // makes the switch throw a NullPointerException, which reaches handleError.
            switch(entity.getTarget_type()) {
                case "thread":
                    ThreadDetailFgm threadFragment = new ThreadDetailFgm();
                    // Only the key is set, so the detail page gets an entity whose other fields
                    // are not filled.
                    ThreadEntity threadEntity = new ThreadEntity();
                    threadEntity.setKey(targetId);
                    threadFragment.setThread(threadEntity);
                    adapter.fragment.showFragment(threadFragment);
                    break;

                case "work":
                    WorkDetailFgm workFragment = new WorkDetailFgm();
                    WorkEntity workEntity = new WorkEntity();
                    workEntity.setKey(targetId);
                    workFragment.setWork(workEntity);
                    adapter.fragment.showFragment(workFragment);
                    break;

                case "post":
                    NewsDetailFgm newsFragment = new NewsDetailFgm();
                    NewsEntity newsEntity = new NewsEntity();
                    newsEntity.setKey(targetId);
                    newsFragment.setNews(newsEntity);
                    adapter.fragment.showFragment(newsFragment);
                    break;

                case "book":
                    WebViewFgm bookFragment = new WebViewFgm();
                    // For books the target id itself is used as the web page URL.
                    bookFragment.setUrl(targetId);
                    adapter.fragment.showFragment(bookFragment);
                    break;

                case "activity":
                    ActivityDetailFgm activityFragment = new ActivityDetailFgm();
                    ActivityEntity activityEntity = new ActivityEntity();
                    activityEntity.setKey(targetId);
                    activityFragment.setActivity(activityEntity);
                    adapter.fragment.showFragment(activityFragment);
                    break;

                case "user":
                    // User targets reuse the shared profile listener by calling its onClick
                    // directly with the tapped view.
                    new UserClickListener(null, targetId, adapter.fragment).onClick(view);
                    break;
            }
        } catch (Exception e) {
            adapter.fragment.handleError(e);
        }
    }
}
