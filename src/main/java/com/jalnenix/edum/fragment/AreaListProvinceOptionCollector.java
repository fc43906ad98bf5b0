/*
 * Visits each entry of a province map and adds one option per entry to the fragment's
 * provinceView, built from the key and the value's getValue.
 */
package com.jalnenix.edum.fragment;

import entities.OptionEntity;

import app.contract.HasValue;
import obj.EntryVisitor;

class AreaListProvinceOptionCollector implements EntryVisitor{
    final AreaListFgm fragment;

    AreaListProvinceOptionCollector(AreaListFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void visit(int index, Object key, Object value) {
        // The key is stringified by concatenation, so a null key becomes "null". Each value must
        // implement HasValue.
        fragment.provinceView.addOption(new OptionEntity(key + "", ((HasValue)value).getValue()));
    }
}
