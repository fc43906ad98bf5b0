/*
 * Callback that receives the ShareType of the share target the user tapped.
 */
package com.galrolor.baselibrary.dialog;

public interface ShareListener
    {
        void onShareSelected(ShareDialog.ShareType type);
    }
