/*
 * Binds each row of the selectable teacher list. The row's user fills the row views through its
 * view mapping. The select icon shows, and on tap toggles, whether that user's id is in the
 * fragment's userMap. The loading row only shows its busy background.
 */
package com.jalnenix.edum.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.UserEntity;

import obj.UserListAdapterBase;
import obj.ViewHolder;

class TeacherListAdapter extends UserListAdapterBase<UserEntity> {
    TeacherListAdapter(TeacherListFgm fragment, Context context, int resource) {
        super(context, resource);

        this.fragment = fragment;
    }

    final TeacherListFgm fragment;

    @Override
    public void bindView(int position, View view, ViewGroup parent, ViewHolder holder) {
        try {
            final UserEntity user = fragment.adapter.getItem(position);
            user.getViewMapping().apply(holder.getViewMap(UserEntity.class));

            View select = holder.getView(R.id.image_select);
            // Selection is kept by id, so the icon state is restored each time a row is rebound.
            select.setSelected(fragment.userMap.containsKey(user.getId()));
            // A fresh listener on every bind ties the icon to the current user, since a recycled
            // view may be bound to another position.
            select.setOnClickListener(new TeacherListItemClickListener(this, user));
        } catch (Exception ex) {
            fragment.handleError(ex);
        }
    }

    @Override
    public void bindLoading(View view, ViewGroup parent, ViewHolder holder) {
        holder.getView(R.id.layout_busy_background).setVisibility(View.VISIBLE);
    }
}
