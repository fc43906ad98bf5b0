/*
 * Visitor that copies each key of the selected-work map into the given list, cast to String;
 * values are ignored.
 */
package com.jalnenix.edum.fragment;

import java.util.List;

import obj.EntryVisitor;

class FavoriteWorkIdCollector implements EntryVisitor {

    final FavoriteWorkListFgm fragment;
    final List<String> ids;

    FavoriteWorkIdCollector(FavoriteWorkListFgm fragment, List<String> ids){
        this.fragment = fragment;
        this.ids = ids;
    }

    @Override
    public void visit(int index, Object key, Object value) {
        ids.add((String)key);
    }
}
