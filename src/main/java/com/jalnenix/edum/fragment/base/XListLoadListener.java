/*
 * Forwards the list's pull gestures to onLoadStateChanged, with true for refresh and false for
 * load-more, and drops them while the fragment reports itself busy.
 */
package com.jalnenix.edum.fragment.base;

import uicontrols.xlist.XListListener;

class XListLoadListener implements XListListener {
    final BaseInputFgm fgm;

    XListLoadListener(BaseInputFgm fgm) {
        this.fgm = fgm;
    }

    @Override
    public void onRefresh() {
        if (!fgm.isBusy()) {
            fgm.onLoadStateChanged(true);
        }
    }

    @Override
    public void onLoadMore() {
        if (!fgm.isBusy()) {
            fgm.onLoadStateChanged(false);
        }
    }
}
