/*
 * Back-press handler for the start page; its handle method is empty.
 */
package com.jalnenix.edum.fragment;

import base.BackPressHandler;

class StartPageCallback implements BackPressHandler {
    final StartPageFgm fragment;
    StartPageCallback(StartPageFgm fragment){
        this.fragment = fragment;
    }
    @Override
    public void handle() {
    }
}
