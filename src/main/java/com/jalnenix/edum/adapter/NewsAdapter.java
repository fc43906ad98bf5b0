/*
 * Binds NewsEntity items to item_news rows through each entity's view mapping, with an optional
 * UpdateHandler that may take over binding.
 */
package com.jalnenix.edum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.NewsEntity;

import obj.UpdateHandler;
import obj.UserListAdapterBase;
import obj.ViewHolder;

public class NewsAdapter extends UserListAdapterBase<NewsEntity>
{
    public NewsAdapter(Context context){
        super(context, R.layout.item_news);
    }

    public NewsAdapter(Context context, UpdateHandler handler) {
        this(context);
        this.updateHandler = handler;
    }

    @Override
    public void bindView(int position, View view, ViewGroup parent, ViewHolder holder) {


        // Any exception while binding is caught and discarded, so the row may keep values from the
        // item it showed before.
        try {
            if(updateHandler==null ||(updateHandler!=null && !updateHandler.handleBind(position,view,parent,holder)))
            {
                NewsEntity item = getItem(position);
                item.getViewMapping().apply(holder.getViewMap(NewsEntity.class));

            }
        } catch (Exception e) {
        }

    }

    @Override
    public void initView(View view, ViewGroup parent, ViewHolder holder) {

    }
}
