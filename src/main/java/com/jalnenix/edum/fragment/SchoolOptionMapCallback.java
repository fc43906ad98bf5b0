/*
 * Turns each map entry into a picker option on the view held by TeacherSchoolListCallback. The key
 * becomes the option text id, the school title becomes the label, and the SchoolEntity is
 * attached.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.SchoolEntity;

import entities.OptionEntity;

import obj.EntryVisitor;

class SchoolOptionMapCallback implements EntryVisitor {

    final TeacherSchoolListCallback host;

    SchoolOptionMapCallback(TeacherSchoolListCallback host) {
        this.host = host;
    }

    @Override
    public void visit(int i, Object k, Object v) {
        // k + "" turns the key into a string, so a null key becomes "null".
        OptionEntity optionEntity = new OptionEntity(k + "",
                ((SchoolEntity) v).getTitle());
        optionEntity.setObject(v);
        host.view.addOption(optionEntity);
    }
}
