/*
 * Binds BlogEntity items to item_blog rows through each entity's view mapping; an optional
 * UpdateHandler may take over a row's binding, and an inherited viewInitHandler, when set,
 * prepares each newly created view.
 */
package com.jalnenix.edum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.BlogEntity;

import obj.UpdateHandler;
import obj.UserListAdapterBase;
import obj.ViewHolder;

public class BlogAdapter extends UserListAdapterBase<BlogEntity>
{
    public BlogAdapter(Context context)
    {
        super(context, R.layout.item_blog);
    }

    public BlogAdapter(Context context, UpdateHandler handler) {
        this(context);
        this.updateHandler = handler;
    }

    @Override
    public void bindView(int position, View view, ViewGroup parent, ViewHolder holder) {
        // A true result from handleBind skips the default mapping for that position.
        if(updateHandler==null ||(updateHandler!=null && !updateHandler.handleBind(position,view,parent,holder)))
        {
            BlogEntity item = getItem(position);
            item.getViewMapping().apply(holder.getViewMap(BlogEntity.class));

        }
    }

    @Override
    public void initView(View view, ViewGroup parent, ViewHolder holder) {
        // Without a viewInitHandler nothing extra is done to a new view.
        if(viewInitHandler!=null)
        {
            viewInitHandler.initView(view,parent,holder);
        }
    }
}
