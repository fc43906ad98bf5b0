/*
 * Handles clicks on the favorites filter screen: the two tab buttons select page 0 or page 1, and
 * the right-hand text syncs favorites for whichever page is current.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;

class FavoriteFilterClickListener implements View.OnClickListener{

    final FavoriteFilterFgm fragment;

    FavoriteFilterClickListener(FavoriteFilterFgm fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try{
            switch (view.getId()){
                case R.id.favorite_filter_tab_one_cbtn: fragment.selectTab(0);break;
                case R.id.favorite_filter_tab_two_cbtn: fragment.selectTab(1);break;
                case R.id.rightText:
                    // Page 0 holds the thread list and any other page holds the work list, so the
                    // sync goes to the list on screen.
                    if (fragment.pager.getCurrentItem() == 0){
                        fragment.threadListFragment.syncFavorites();
                    } else fragment.workListFragment.syncFavorites();
                    break;
            }
        }catch (Exception ex){fragment.handleError(ex); }
    }
}
