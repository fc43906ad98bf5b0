/*
 * Fetches the cities of one province for the area picker. Loading is shown from onEnter to onExit,
 * and each entry of the returned map goes to an AreaListCityOptionCollector.
 */
package com.jalnenix.edum.fragment;

import entities.OptionEntity;

import obj.CHashMap;
import app.contract.LifecycleListener;
import net.NetResult;

class AreaListCityLoadCallback implements LifecycleListener { // cities
    final AreaListFgm fragment;
    final OptionEntity option;

    AreaListCityLoadCallback(AreaListFgm fragment, OptionEntity option) {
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
            items.forEach(new AreaListCityOptionCollector(this));
            // Set only after the map is read, so a failure while collecting keeps the previous
            // province.
            fragment.selectedProvince = option;
    }

    @Override
    public void onExit() {
        fragment.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
