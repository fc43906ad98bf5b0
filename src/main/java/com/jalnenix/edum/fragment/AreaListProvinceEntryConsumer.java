package com.jalnenix.edum.fragment;

import entities.OptionEntity;

import app.contract.HasValue;
import obj.MapEntryCallback;

class AreaListProvinceEntryConsumer implements MapEntryCallback {
    final AreaListProvinceLoadCallback owner;

    AreaListProvinceEntryConsumer(AreaListProvinceLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onEntry(int index, Object key, Object value) {
        // Appends one city option. Each map value must implement HasValue or the cast throws.
        owner.fragment.cityView.add(new OptionEntity(key + "", ((HasValue) value).getValue()));
    }
}
