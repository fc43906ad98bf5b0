/*
 * List adapter for system messages. Each bound row has its message's fields applied through the
 * entity's view mapping, and gets new click and long-click listeners that hold its position.
 */
package com.jalnenix.edum.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.entity.MessageEntity;
import obj.UserListAdapterBase;
import obj.ViewHolder;

class MessageSystemListAdapter extends UserListAdapterBase<MessageEntity> {
    final MessageSystemListFgm fragment;

    MessageSystemListAdapter(MessageSystemListFgm fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    public void initView(View view, ViewGroup parent, ViewHolder holder) { }

    @Override
    public void bindView(int position, View view, ViewGroup parent, ViewHolder holder) {
        // The entity comes from the fragment's messageAdapter field, not from this adapter's own
        // getItem.
        MessageEntity entity = fragment.messageAdapter.getItem(position);
        entity.getViewMapping().apply(holder.getViewMap(MessageEntity.class));
        // Listeners are replaced on every bind, so a reused row reports the position it was last
        // bound to.
        view.setOnClickListener(new MessageItemClickListener(this, position));
        view.setOnLongClickListener(new MessageItemLongClickListener(this, position));
    }
}
