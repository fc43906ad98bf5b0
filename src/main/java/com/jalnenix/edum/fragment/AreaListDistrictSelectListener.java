/*
 * A district pick completes the area picker. The chosen province, city and district go to the
 * target in that order, and then the screen closes.
 */
package com.jalnenix.edum.fragment;

import entities.OptionEntity;

import uicontrols.OptionSelectListener;

class AreaListDistrictSelectListener implements OptionSelectListener{
    final AreaListFgm fragment;

    AreaListDistrictSelectListener(AreaListFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(int position, OptionEntity selectedItem) {
        try{
            fragment.selectedDistrict = selectedItem;
            Object[] selected = new Object[]{ fragment.selectedProvince, fragment.selectedCity, fragment.selectedDistrict };
            fragment.notifyTarget(selected);
            // The target is notified before safeBack closes the screen.
            fragment.safeBack();
        }catch (Exception ex){
            fragment.handleError(ex);
        }
    }
}
