/*
 * A long press on a favorite thread row starts selection mode with an empty selection and redraws
 * the list so the check views appear.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import obj.CHashMap;

class FavoriteThreadItemLongClickListener implements View.OnLongClickListener{

    final FavoriteThreadItemBinder binder;

    FavoriteThreadItemLongClickListener(FavoriteThreadItemBinder binder){
        this.binder = binder;
    }

    @Override
    public boolean onLongClick(View view) {
        // A new map replaces the earlier selection rather than clearing it.
        binder.fragment.threads = new CHashMap<>();
        binder.fragment.filterFgm.getOptionText().setVisibility(View.VISIBLE);
        binder.fragment.adapter.notifyDataSetChanged();
        return true;
    }
}
