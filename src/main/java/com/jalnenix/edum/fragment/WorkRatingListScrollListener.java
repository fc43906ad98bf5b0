/*
 * Maps the rating list's refresh and load-more gestures to loadRatings(true) and
 * loadRatings(false). Both are ignored while the fragment reports busy.
 */
package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListListener;

class WorkRatingListScrollListener implements XListListener {
    final WorkRatingListFgm fragment;

    WorkRatingListScrollListener(WorkRatingListFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!fragment.isBusy()) {
            fragment.loadRatings(true);
        }
    }

    @Override
    public void onLoadMore() {
        if (!fragment.isBusy()) {
            fragment.loadRatings(false);
        }
    }
}
