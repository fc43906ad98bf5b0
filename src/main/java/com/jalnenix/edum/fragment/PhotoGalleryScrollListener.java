package com.jalnenix.edum.fragment;

import view.VisibleRangeListener;

class PhotoGalleryScrollListener implements VisibleRangeListener {

    final PhotoGalleryFgm fragment;

    PhotoGalleryScrollListener(PhotoGalleryFgm fragment) {

        this.fragment = fragment;

    }

    @Override
    public void onVisibleRangeChanged(final int startIndex, final int endIndex) {

        // Refresh the visible items plus four on each side, clamped to the data bounds.
        final int start = startIndex < 4 ? 0 : startIndex - 4;

        // Example with 30 items and a visible range of 2..10: start is 0, end is 15, and 15 items
        // are refreshed. With 12 items, end is capped at 12.
        final int end = endIndex + 1 < this.fragment.photoAdapter.getDataCount() - 4 ? endIndex + 5 : this.fragment.photoAdapter.getDataCount();

        this.fragment.photoAdapter.refreshRange(start, end - start);

    }
}
