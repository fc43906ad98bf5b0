/*
 * Binds ThreadEntity items to item_thread rows through each entity's view mapping; an optional
 * UpdateHandler may take over a row's binding, and an inherited viewInitHandler, when set,
 * prepares each new view.
 */
package com.jalnenix.edum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.ThreadEntity;

import obj.UpdateHandler;
import obj.UserListAdapterBase;
import obj.ViewHolder;

public class ThreadAdapter extends UserListAdapterBase<ThreadEntity>{

    public ThreadAdapter(Context context)
    {
        super(context, R.layout.item_thread);
    }

    public ThreadAdapter(Context context, UpdateHandler handler) {
        this(context);
        this.updateHandler = handler;
    }

    @Override
    public void bindView(int position, View view, ViewGroup parent, ViewHolder holder) {
        // A true result from handleBind means the handler bound the row, so the default mapping is
        // skipped.
        if(updateHandler==null ||(updateHandler!=null && !updateHandler.handleBind(position,view,parent,holder)))
        {
            ThreadEntity item = getItem(position);
            item.getViewMapping().apply(holder.getViewMap(ThreadEntity.class));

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
