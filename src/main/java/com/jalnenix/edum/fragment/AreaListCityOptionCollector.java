/*
 * Visits each entry of a city map and adds one option to the fragment's cityView, built from the
 * key turned into a string and the getValue of the HasValue value.
 */
package com.jalnenix.edum.fragment;

import entities.OptionEntity;

import app.contract.HasValue;
import obj.EntryVisitor;

class AreaListCityOptionCollector implements EntryVisitor {
    final AreaListCityLoadCallback owner;

    AreaListCityOptionCollector(AreaListCityLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void visit(int index, Object key, Object value) {
        // Appends one city option. Each map value must implement HasValue or the cast throws.
        owner.fragment.cityView.addOption(new OptionEntity(key + "", ((HasValue) value).getValue()));
    }
}
