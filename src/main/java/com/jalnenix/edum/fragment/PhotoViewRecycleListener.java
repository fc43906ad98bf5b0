/*
 * When the pager discards a viewer page, recycles that page's image view and removes it from
 * imageViews, so each view is recycled once.
 */
package com.jalnenix.edum.fragment;

import obj.PageRecycleListener;

class PhotoViewRecycleListener implements PageRecycleListener {

    final PhotoViewFgm fragment;

    PhotoViewRecycleListener(PhotoViewFgm fragment) {

        this.fragment = fragment;

    }

    @Override
    public void onRecycle(int position, Object view) {

        // Positions that were never recorded, or were already removed, are skipped.
        if (this.fragment.imageViews.indexOfKey(position) > -1) {

            this.fragment.imageViews.get(position).recycle();

            this.fragment.imageViews.remove(position);

        }

    }
}
