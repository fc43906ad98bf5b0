package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.SchoolEntity;

import entities.OptionEntity;

import obj.EntryVisitor;

class SchoolEntryCallback implements EntryVisitor {
    final SchoolListLoadCallback parent;
    SchoolEntryCallback(SchoolListLoadCallback parent){
        this.parent = parent;
    }
    @Override
    public void visit(int index, Object key, Object value) {
        // The key becomes the option id and the school title its label. The requesting view is
        // the fragment's list, so the entity is added once.
        OptionEntity entity = new OptionEntity(""+key,((SchoolEntity)value).getTitle());
        entity.setObject(value);
        parent.view.addOption(entity);
    }
}
