package com.jalnenix.edum.fragment.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import obj.UserListAdapterBase;
import obj.ViewHolder;

/**
 * The comment list of a BaseInputFgm; each row is bound by the fragment's bindView.
 */
class InputListAdapter<T> extends UserListAdapterBase<T> {
    final BaseInputFgm<T> fragment;

    InputListAdapter(BaseInputFgm<T> fragment, Context context, int itemLayoutResourceId) {
        super(context, itemLayoutResourceId);
        this.fragment = fragment;
    }

    @Override
    public void bindView(int position, View view, ViewGroup parent, ViewHolder holder) {
        fragment.bindView(position, view, parent, holder);
    }
}
