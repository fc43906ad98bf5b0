/*
 * Binds one WorkEntity per row of item_shot by applying its view mapping to the holder's view map
 * for WorkEntity, unless an UpdateHandler binds the row itself.
 */
package com.jalnenix.edum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.WorkEntity;

import obj.UpdateHandler;
import obj.UserListAdapterBase;
import obj.ViewHolder;

/**
 * List adapter for single WorkEntity rows inflated from item_shot.
 */
public class SingleWorkAdapter extends UserListAdapterBase<WorkEntity> {

    public SingleWorkAdapter(Context context) {
        super(context, R.layout.item_shot);
    }

    /**
     * The handler may take over any row: a true from handleBind skips the default binding.
     */
    public SingleWorkAdapter(Context context, UpdateHandler handler) {
        this(context);
        this.updateHandler = handler;
    }

    @Override
    public void bindView(int position, View view, ViewGroup parent, ViewHolder holder) {

        // Binding exceptions are swallowed, leaving the row as last bound.
        try {
            if(updateHandler==null ||(updateHandler!=null && !updateHandler.handleBind(position,view,parent,holder)))
            {
                WorkEntity item = getItem(position);
                item.getViewMapping().apply(holder.getViewMap(WorkEntity.class));

            }
        } catch (Exception e) {
        }
    }

    /**
     * Nothing is prepared at inflation; all binding happens in bindView.
     */
    @Override
    public void initView(View view, ViewGroup parent, ViewHolder holder) {

    }
}
