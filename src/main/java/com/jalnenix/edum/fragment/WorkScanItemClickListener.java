/*
 * Handles a click on one scanned-work row. It uses the WorkEntity captured at bind time rather
 * than re-reading the adapter, and failures go to the list fragment's handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.entity.WorkEntity;
import com.jalnenix.edum.fragment.common.WebViewFgm;

class WorkScanItemClickListener implements View.OnClickListener {
    final WorkScanListAdapter adapter;
    final WorkEntity workEntity;

    WorkScanItemClickListener(WorkScanListAdapter adapter, WorkEntity workEntity) {
        this.adapter = adapter;
        this.workEntity = workEntity;
    }

    @Override
    public void onClick(View v) {
        try {
            WebViewFgm fgm = new WebViewFgm();
            // Shows a WebViewFgm for the work's URL.
            fgm.setUrl(workEntity.getUrl());
            // The adapter's fragment does the navigation, so this listener needs only the adapter.
            adapter.fragment.showFragment(fgm);
        }catch (Exception ex){
            adapter.fragment.handleError(ex);
        }
    }
}
