/*
 * Opens the screen that a banner advertisement points to. URL advertisements open their href in a
 * web view. The rest are routed by target type: news, activity and work get a detail screen built
 * from a new entity that holds only the target id, and books get a web view. Any other target type
 * does nothing.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.entity.ActivityEntity;
import com.jalnenix.edum.entity.AdvertisementEntity;
import com.jalnenix.edum.entity.NewsEntity;
import com.jalnenix.edum.entity.WorkEntity;
import com.jalnenix.edum.fragment.common.WebViewFgm;
import com.galrolor.baselibrary.view.OnItemClickListener;

class HomeAdvertisementClickListener implements OnItemClickListener{

    /**
     * Gives access to the fragment and to the advertisement list the callback stored.
     */
    final HomeAdvertisementCallback callback;

    HomeAdvertisementClickListener(HomeAdvertisementCallback callback){
        this.callback = callback;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Failures such as an out-of-range position or a null target type go to handleError.
        try{
            // The banner position indexes the stored list, which is in the same order as the image
            // URLs.
            AdvertisementEntity advertisement = callback.fragment.advertisements.get(position);
            String targetId = advertisement.getTarget_id();
            if (advertisement.isUrl()){
                WebViewFgm webViewFgm = new WebViewFgm();
                webViewFgm.setUrl(callback.fragment.advertisements.get(position).getHref());
                callback.fragment.showFragment(webViewFgm);
            } else {
                switch (advertisement.getTarget_type()){
                    case "post":
                        NewsDetailFgm newsDetailFgm = new NewsDetailFgm();
                        // Only the key is set; the detail screen gets this bare entity.
                        NewsEntity news = new NewsEntity();
                        news.setKey(targetId);
                        newsDetailFgm.setNews(news);
                        callback.fragment.showFragment(newsDetailFgm);
                        break;
                    case "activity":
                        ActivityDetailFgm activityDetailFgm = new ActivityDetailFgm();
                        ActivityEntity activity = new ActivityEntity();
                        activity.setKey(targetId);
                        activityDetailFgm.setActivity(activity);
                        callback.fragment.showFragment(activityDetailFgm);
                        break;
                    case "book":
                        WebViewFgm webViewFgm = new WebViewFgm();
                        // For books the target id itself is used as the URL.
                        webViewFgm.setUrl(targetId);
                        callback.fragment.showFragment(webViewFgm);
                        break;
                    case "work":
                        WorkDetailFgm workDetailFgm = new WorkDetailFgm();
                        WorkEntity work = new WorkEntity();
                        work.setKey(targetId);
                        workDetailFgm.setWork(work);
                        callback.fragment.showFragment(workDetailFgm);
                        break;
                }
            }
        }catch (Exception ex){callback.fragment.handleError(ex);}
    }
}
