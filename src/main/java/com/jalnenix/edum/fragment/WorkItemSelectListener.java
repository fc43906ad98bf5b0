/*
 * Item click handler for MyWorkListFgm that opens a WorkDetailFgm for the tapped work.
 */
package com.jalnenix.edum.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.jalnenix.edum.entity.WorkEntity;

class WorkItemSelectListener implements AdapterView.OnItemClickListener {

    final MyWorkListFgm fragment;

    WorkItemSelectListener(MyWorkListFgm fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        WorkDetailFgm fgm = new WorkDetailFgm();
        // The item is cast to WorkEntity; unlike the message-list openers, no fragment class is
        // set and no catch wraps the call.
        fgm.setWork((WorkEntity) adapterView.getItemAtPosition(i));
        fragment.showFragment(fgm);
    }
}
