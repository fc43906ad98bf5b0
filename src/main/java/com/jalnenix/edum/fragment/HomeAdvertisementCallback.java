/*
 * Loads the home advertisements into the banner and then starts the works load. On success the
 * list is kept on the fragment and each picture URL goes to the banner with a click listener; on
 * exit loadWorks runs.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import com.jalnenix.edum.entity.AdvertisementEntity;
import net.NetResult;

import java.util.ArrayList;
import java.util.List;

class HomeAdvertisementCallback implements LifecycleListener{

    final HomeFgm fragment;

    HomeAdvertisementCallback(HomeFgm fragment){
        this.fragment = fragment;
    }

    @Override
    public void onEnter() {
    }

    @Override
    public void onExit() {
        // Chains the home loads: works are requested once the advertisement request ends.
        fragment.loadWorks();
    }

    @Override
    public void onEnterWith(NetResult result) {
        // Stored even when empty, and the click listener later indexes this same list.
        fragment.advertisements = (List<AdvertisementEntity>)result.data;
        // With no advertisements the banner gets no new images and no click listener.
        if(fragment.advertisements.size() != 0){
            List<String> urls = new ArrayList<>();
            for (AdvertisementEntity advertisement : fragment.advertisements){
                urls.add(advertisement.getPictureUrl());
            }
            fragment.bannerView.setImageUrls(fragment.getAppContext(), urls);
            fragment.bannerView.setOnItemClickListener(new HomeAdvertisementClickListener(this));
        }
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
