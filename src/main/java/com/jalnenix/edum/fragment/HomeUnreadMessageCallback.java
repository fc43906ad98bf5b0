/*
 * Updates the home screen's message view from the unread messages request. Only a successful
 * result touches the view, and the enter and exit hooks do nothing.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;

import java.util.List;

/**
 * Marks the message view selected when the returned message list is non-empty, and clears it
 * otherwise.
 */
class HomeUnreadMessageCallback implements LifecycleListener {

    final HomeFgm fragment;

    HomeUnreadMessageCallback(HomeFgm fragment){
        this.fragment = fragment;
    }

    @Override
    public void onEnter() {

    }

    @Override
    public void onExit() {

    }

    @Override
    public void onEnterWith(NetResult result) {
        // Only the size is read, so the element type does not matter.
        List messageEntityList = (List)result.data;
        if(messageEntityList.size() > 0) fragment.messageView.setSelected(true);
        else fragment.messageView.setSelected(false);
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
