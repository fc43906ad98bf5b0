package com.jalnenix.edum.fragment;

import app.contract.HasValue;
import entities.OptionEntity;
import obj.OnOptionSelectListener;

class OptionChoiceListener implements OnOptionSelectListener {
    final
    AreaListCityLoadCallback owner;

    OptionChoiceListener(AreaListCityLoadCallback areaListFgm) {
        owner = areaListFgm;
    }

    @Override
    public void onOptionSelected(int index, Object value, Object o) {
        // "" + value turns a null value into the text "null". o must implement HasValue.
        owner.fragment.districtView.addOption(new OptionEntity("" + value, ((HasValue)o).getValue()));
    }
}
