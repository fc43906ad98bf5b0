/*
 * Visitor that adds one district option per visited entry. The first field is the value's string
 * form, and the second is the value of the object, which must implement HasValue or the cast
 * throws.
 */
package com.jalnenix.edum.fragment;

import app.contract.HasValue;
import entities.OptionEntity;
import obj.EntryVisitor;

class OptionChoiceListener implements EntryVisitor {
    final
    AreaListDistrictLoadCallback owner;

    OptionChoiceListener(AreaListDistrictLoadCallback areaListFgm) {
        owner = areaListFgm;
    }

    @Override
    public void visit(int index, Object value, Object o) {
        owner.fragment.districtView.addOption(new OptionEntity("" + value, ((HasValue)o).getValue()));
    }
}
