/*
 * Visitor over the selected-thread map that removes each visited value from the thread list's
 * adapter, which it reaches through the delete callback.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.ThreadEntity;

import obj.EntryVisitor;

class FavoriteThreadRemover implements EntryVisitor{

    final FavoriteThreadDeleteCallback callback;

    FavoriteThreadRemover(FavoriteThreadDeleteCallback callback){
        this.callback = callback;
    }

    @Override
    public void visit(int index, Object key, Object value) {
        callback.fragment.adapter.removeItem((ThreadEntity)value);
    }
}
