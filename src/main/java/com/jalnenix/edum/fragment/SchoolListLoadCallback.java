/*
 * Callback for the keyword school search: it shows loading during the request. On success it
 * clears both the fragment's own option view and the requesting view, then refills the requesting
 * view from the returned map.
 */
package com.jalnenix.edum.fragment;

import obj.CHashMap;

import app.contract.LifecycleListener;

import net.NetResult;

import uicontrols.OptionView;

class SchoolListLoadCallback implements LifecycleListener {
    final SchoolOptionCallback parent;
    final OptionView view;
    SchoolListLoadCallback(SchoolOptionCallback parent,OptionView view){
        this.parent = parent;
        this.view = view;
    }
    @Override
    public void onEnter() {
        parent.fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {
        parent.fragment.optionView.clearOptions();
        view.clearOptions();
        CHashMap hashMap = (CHashMap)result.data;
        // Each map entry becomes one option through SchoolEntryCallback.
        hashMap.forEach(new SchoolEntryCallback(this));
    }

    @Override
    public void onExit() {
        parent.fragment.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
