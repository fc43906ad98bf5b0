/*
 * Binds ActivityEntity items to item_activity_card rows through each entity's view mapping,
 * letting an optional UpdateHandler take over binding row by row.
 */
package com.jalnenix.edum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.ActivityEntity;

import obj.UpdateHandler;
import obj.UserListAdapterBase;
import obj.ViewHolder;

public class ActivityAdapter extends UserListAdapterBase<ActivityEntity> {

    public ActivityAdapter(Context context)
    {
        super(context, R.layout.item_activity_card);
    }

    public ActivityAdapter(Context context, UpdateHandler handler) {
        this(context);
        this.updateHandler = handler;
    }

    @Override
    public void initView(View view, ViewGroup parent, ViewHolder holder) {

    }

    @Override
    public void bindView(int position, View view, ViewGroup parent, ViewHolder holder) {
        // The default binding runs only when no handler is set or handleBind returns false; a true
        // result means the handler has filled the row itself.
        if(updateHandler==null ||(updateHandler!=null && !updateHandler.handleBind(position,view,parent,holder)))
        {
            ActivityEntity item = getItem(position);
            item.getViewMapping().apply(holder.getViewMap(ActivityEntity.class));

        }
    }
}
