/*
 * Map visitor that turns each school entry into an option: the map key is the option id, the
 * school title is its label, and the entity is attached as its object. Each option is added to the
 * parent's view.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.SchoolEntity;

import entities.OptionEntity;

import obj.EntryVisitor;

class SchoolEntryCollector implements EntryVisitor {
    final SchoolListCallback parent;
    SchoolEntryCollector(SchoolListCallback parent){
        this.parent = parent;
    }
    @Override
    public void visit(int index, Object key, Object value) {
        OptionEntity entity = new OptionEntity(""+key,((SchoolEntity)value).getTitle());
        entity.setObject(value);
        parent.view.addOption(entity);
    }
}
