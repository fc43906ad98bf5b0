/*
 * Handles a tap on a favorite thread row: in selection mode it toggles the thread in the selection
 * map, otherwise it opens the thread's detail screen.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.entity.ThreadEntity;

class FavoriteThreadItemClickListener implements View.OnClickListener {

    /**
     * Row position captured at bind time; the thread itself is looked up in the adapter at click
     * time.
     */
    final int position;
    final FavoriteThreadItemBinder binder;

    FavoriteThreadItemClickListener(FavoriteThreadItemBinder binder, int position){
        this.binder = binder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try{
            ThreadEntity thread = binder.fragment.adapter.getItem(position);
            // Visible option text marks selection mode, which a long press turns on.
            if (binder.fragment.filterFgm.getOptionText().getVisibility() == View.VISIBLE){
                if(binder.fragment.threads.containsKey(thread.getId())) binder.fragment.threads.remove(thread.getId());
                else binder.fragment.threads.put(thread.getId(), thread);
                // Invalidates the list so each check view is rebound from the updated map.
                binder.fragment.adapter.notifyDataSetInvalidated();
            } else {
                ThreadDetailFgm fgm = new ThreadDetailFgm();
                fgm.setThread(thread);
                binder.fragment.showFragment(fgm);
            }
        }catch (Exception ex){binder.fragment.handleError(ex);}
    }
}
