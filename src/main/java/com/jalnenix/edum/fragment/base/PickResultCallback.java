/*
 * Passes only the first returned path to handleSinglePath; an empty result or a cancel changes
 * nothing.
 */
package com.jalnenix.edum.fragment.base;

import com.jalnenix.edum.fragment.PhotoCompressListener;

import java.util.List;

class PickResultCallback implements PhotoCompressListener {
    final PickClickListener owner;

    PickResultCallback(PickClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onPhotosReady(List<String> pathes) {
        if (pathes.size() != 0) {
            owner.fgm.handleSinglePath(pathes.get(0));
        }
    }
}
