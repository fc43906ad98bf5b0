/*
 * Share listener given to the blog detail share dialog. Selecting a share type does nothing here,
 * and the parent listener is only stored.
 */
package com.jalnenix.edum.fragment;

import com.galrolor.baselibrary.dialog.ShareDialog;
import com.galrolor.baselibrary.dialog.ShareListener;

class ShareTypeListener implements ShareListener {
    final
    BlogDetailClickListener parent;

    ShareTypeListener(BlogDetailClickListener blogDetailClickListener) {
        parent = blogDetailClickListener;
    }

    @Override
    public void onShareSelected(ShareDialog.ShareType shareType) {
        // empty
    }
}
