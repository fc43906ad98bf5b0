/*
 * Forwards pull-to-refresh and load-more on the system message list to loadList with true and
 * false, and skips both while the fragment is busy.
 */
package com.jalnenix.edum.fragment;

import uicontrols.xlist.XListListener;

class MessageSystemRefreshListener implements XListListener {
    final MessageSystemListFgm fragment;

    MessageSystemRefreshListener(MessageSystemListFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!fragment.isBusy()) {
            fragment.loadList(true);
        }
    }

    @Override
    public void onLoadMore() {
        if (!fragment.isBusy()) {
            fragment.loadList(false);
        }
    }
}
