/*
 * Visits entries whose values are UserEntity objects and appends each true name plus a comma to
 * the shared builder.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.UserEntity;

import obj.EntryVisitor;

class NameJoinCallback implements EntryVisitor {

    final StudentInfoFgm host;
    final StringBuilder builder;

    NameJoinCallback(StudentInfoFgm host, StringBuilder builder) {
        this.host = host;
        this.builder = builder;
    }

    @Override
    public void visit(int i, Object k, Object v) {
        UserEntity entity = (UserEntity) v;
        // Every name is followed by a comma, the last included; users A and B give "A,B,".
        builder.append(entity.getTruename() + ",");
    }
}
