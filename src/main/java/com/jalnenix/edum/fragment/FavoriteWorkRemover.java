package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.WorkEntity;

import obj.EntryVisitor;

/**
 * Removes each visited selection value, a WorkEntity, from the adapter's rows.
 */
class FavoriteWorkRemover implements EntryVisitor{

    final FavoriteWorkDeleteCallback callback;

    FavoriteWorkRemover(FavoriteWorkDeleteCallback callback){
        this.callback = callback;
    }

    @Override
    public void visit(int i, Object o, Object o2) {
        callback.fragment.adapter.removeItem((WorkEntity)o2);
    }
}
