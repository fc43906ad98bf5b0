/*
 * Binds each like list row so that a tap opens the profile of that row's user, through the shared
 * UserClickListener given the user's id and the list fragment.
 */
package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.adapter.click.UserClickListener;
import com.jalnenix.edum.entity.UserEntity;
import obj.UpdateHandler;
import obj.ViewHolder;

class LikeListItemBinder implements UpdateHandler {
    final LikeListFgm fragment;

    LikeListItemBinder(LikeListFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleBind(final int dataIndex, View view, ViewGroup parent, ViewHolder holder) {
        // The entity is read at bind time, so the listener keeps the user id rather than the
        // position.
        UserEntity userEntity = fragment.userAdapter.getItem(dataIndex);
        view.setOnClickListener(new UserClickListener(null, userEntity.getId(), fragment));
        return false;
    }
}
