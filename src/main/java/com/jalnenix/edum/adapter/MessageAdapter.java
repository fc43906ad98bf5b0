/*
 * Binds MessageEntity items to item_message rows through each entity's view mapping, with an
 * optional UpdateHandler that may take over binding.
 */
package com.jalnenix.edum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.MessageEntity;

import obj.UpdateHandler;
import obj.UserListAdapterBase;
import obj.ViewHolder;

public class MessageAdapter extends UserListAdapterBase<MessageEntity> {

    public MessageAdapter(Context context)
    {
        super(context, R.layout.item_message);
    }

    public MessageAdapter(Context context, UpdateHandler handler) {
        this(context);
        this.updateHandler = handler;
    }


    @Override
    public void bindView(int position, View view, ViewGroup parent, ViewHolder holder) {
        // The default mapping runs only when no handler is set or handleBind returns false; a true
        // result means the handler has already filled the row.
        if(updateHandler==null ||(updateHandler!=null && !updateHandler.handleBind(position,view,parent,holder)))
        {
            MessageEntity item = getItem(position);
            item.getViewMapping().apply(holder.getViewMap(MessageEntity.class));

        }
    }

    @Override
    public void initView(View view, ViewGroup parent, ViewHolder holder) {

    }
}
