/*
 * Binds UserEntity items to item_user rows through each entity's view mapping, with an optional
 * UpdateHandler that may take over binding.
 */
package com.jalnenix.edum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.UserEntity;

import obj.UpdateHandler;
import obj.UserListAdapterBase;
import obj.ViewHolder;

public class UserAdapter extends UserListAdapterBase<UserEntity> {


    public UserAdapter(Context context) {
        super(context, R.layout.item_user);
    }

    public UserAdapter(Context context, UpdateHandler handler) {
        this(context);
        this.updateHandler = handler;
    }

    @Override
    public void bindView(int position, View view, ViewGroup parent, ViewHolder holder) {

        try {
            // Any exception while binding is caught and discarded, so the row may keep values from
            // the item it showed before.
            if(updateHandler==null ||(updateHandler!=null && !updateHandler.handleBind(position,view,parent,holder)))
            {
                UserEntity item = getItem(position);
                item.getViewMapping().apply(holder.getViewMap(UserEntity.class));

            }
        } catch (Exception e) {
        }
    }

    @Override
    public void initView(View view, ViewGroup parent, ViewHolder holder) {

    }
}
