/*
 * Reacts to a city pick in the area picker by loading that city's districts. The load is skipped
 * when the picked option is the same object as fragment.selectedCity.
 */
package com.jalnenix.edum.fragment;

import entities.OptionEntity;

import uicontrols.OptionSelectListener;

class AreaListCitySelectListener implements OptionSelectListener{
    final AreaListFgm fragment;

    AreaListCitySelectListener(AreaListFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(int position, OptionEntity selectedItem) {
        try{
            if(fragment.selectedCity != selectedItem)
                fragment.loadDistricts(selectedItem);
        }
        catch (Exception e){
            fragment.handleError(e);
        }
    }
}
