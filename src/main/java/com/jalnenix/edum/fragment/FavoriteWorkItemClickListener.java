/*
 * Handles a tap on a favorite work row: in selection mode it toggles the work in the selection
 * map, otherwise it opens the work's detail screen.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.entity.WorkEntity;

class FavoriteWorkItemClickListener implements View.OnClickListener {

    /**
     * Row position captured at bind time; the work itself is looked up in the adapter at click
     * time.
     */
    final int position;
    final FavoriteWorkItemBinder binder;

    FavoriteWorkItemClickListener(FavoriteWorkItemBinder binder, int position){
        this.binder = binder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try{
            WorkEntity work = binder.fragment.adapter.getItem(position);
            // Visible option text marks selection mode, which a long press turns on.
            if (binder.fragment.filterFgm.getOptionText().getVisibility() == View.VISIBLE){
                if(binder.fragment.works.containsKey(work.getId())) binder.fragment.works.remove(work.getId());
                else binder.fragment.works.put(work.getId(), work);
                // Redraws the list so each check view is rebound from the updated map.
                binder.fragment.adapter.notifyDataSetChanged();
            } else {
                WorkDetailFgm fgm = new WorkDetailFgm();
                fgm.setWork(work);
                binder.fragment.showFragment(fgm);
            }
        }catch (Exception ex){binder.fragment.handleError(ex);}
    }
}
