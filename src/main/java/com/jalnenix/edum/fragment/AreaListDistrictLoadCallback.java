/*
 * Handles the districts request for a chosen city. Loading shows while it runs. On success every
 * returned entry goes to an OptionChoiceListener, and only after that is the chosen option stored
 * as selectedCity.
 */
package com.jalnenix.edum.fragment;

import entities.OptionEntity;

import obj.CHashMap;
import app.contract.LifecycleListener;
import net.NetResult;

class AreaListDistrictLoadCallback implements LifecycleListener{ // districts
    final AreaListFgm fragment;
    /**
     * The city option this request was made for; it becomes selectedCity only on success.
     */
    final OptionEntity option;

    AreaListDistrictLoadCallback(AreaListFgm fragment, OptionEntity option) {
        this.fragment = fragment;
        this.option = option;
    }

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {
        CHashMap items = (CHashMap) result.data;
        // selectedCity changes only after every entry is handed to OptionChoiceListener. Until
        // then the city select listener compares against the previous city.
        items.forEach(new OptionChoiceListener(this));
        fragment.selectedCity = option;
    }

    @Override
    public void onExit() {
        fragment.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
