package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.UserEntity;

import obj.EntryCallback;

class NameJoinCallback implements EntryCallback {

    final StudentInfoFgm host;
    final StringBuilder builder;

    NameJoinCallback(StudentInfoFgm host, StringBuilder builder) {
        this.host = host;
        this.builder = builder;
    }

    @Override
    public void onEntry(int i, Object k, Object v) {
        // v must be a UserEntity or the cast throws.
        UserEntity entity = (UserEntity) v;
        // Every name gets a comma after it, so the built string ends with one.
        builder.append(entity.getTruename() + ",");
    }
}
