/*
 * Visitor over the selected-work map that removes each visited value from the work list's adapter,
 * which it reaches through the delete callback.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.WorkEntity;

import obj.EntryVisitor;

class FavoriteWorkRemover implements EntryVisitor{

    final FavoriteWorkDeleteCallback callback;

    FavoriteWorkRemover(FavoriteWorkDeleteCallback callback){
        this.callback = callback;
    }

    @Override
    public void visit(int index, Object key, Object value) {
        callback.fragment.adapter.removeItem((WorkEntity)value);
    }
}
