/*
 * Fills the category picker's option view: for each categoryMap entry it adds an option with the
 * key as a string for its id and the value's getValue() for its label, so each value must
 * implement HasValue.
 */
package com.jalnenix.edum.fragment.base;

import app.contract.HasValue;

import entities.OptionEntity;

import obj.EntryVisitor;

import uicontrols.OptionView;

class OptionLoadCallback implements EntryVisitor {
    final OptionSelectListener owner;
    final OptionView view;

    OptionLoadCallback(OptionSelectListener owner, OptionView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void visit(int index, Object key, Object category) {
        view.addOption(new OptionEntity(key + "", ((HasValue) category).getValue()));
    }
}
