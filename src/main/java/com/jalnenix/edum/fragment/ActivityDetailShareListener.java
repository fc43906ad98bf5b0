/*
 * Receives the share type picked in the activity detail page's share dialog, holding the click
 * listener that registered it and, through that listener's fragment, the detail page.
 */
package com.jalnenix.edum.fragment;

import com.galrolor.baselibrary.dialog.ShareDialog.ShareType;
import com.galrolor.baselibrary.dialog.ShareListener;

class ActivityDetailShareListener implements ShareListener {
    final ActivityDetailClickListener listener;

    ActivityDetailShareListener(ActivityDetailClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShareSelected(ShareType type) {

    }
}
