/*
 * Reacts to a province pick by loading its cities. Picking the same object already held in
 * selectedProvince does nothing, and errors go to handleError.
 */
package com.jalnenix.edum.fragment;

import entities.OptionEntity;

import uicontrols.OptionSelectListener;

class AreaListProvinceSelectListener implements OptionSelectListener{
    final AreaListFgm fragment;

    AreaListProvinceSelectListener(AreaListFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(int position, OptionEntity selectedItem) {
        try{
            if(fragment.selectedProvince != selectedItem)
                fragment.loadCities(selectedItem);
        }catch (Exception ex){
            fragment.handleError(ex);
        }
    }
}
