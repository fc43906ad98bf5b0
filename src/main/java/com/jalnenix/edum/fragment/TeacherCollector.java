/*
 * Map visitor that adds two entries to the list for each teacher, "teachers[]" and then the
 * teacher's id, so two teachers give four entries.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.UserEntity;

import java.util.List;

import obj.EntryVisitor;

class TeacherCollector implements EntryVisitor {
    final StudentInfoFgm fragment;
    final List teachers;
    TeacherCollector(StudentInfoFgm fragment,List teachers){
        this.fragment = fragment;
        this.teachers = teachers;
    }
    @Override
    public void visit(int index, Object key, Object value) {
        teachers.add("teachers[]");
        teachers.add(((UserEntity)value).getId());
    }
}
