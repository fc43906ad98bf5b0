/*
 * Turns search tab taps into pager page changes instead of updating the tabs directly.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;

/**
 * Maps each search tab to its pager page: activities 0, books 1, threads 2, news 3.
 */
class HomeSearchTabClickListener implements View.OnClickListener {

    final HomeSearchFgm fragment;

    HomeSearchTabClickListener(HomeSearchFgm fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try{
            // Ids other than the four tabs are ignored, and errors go to handleError.
            switch (view.getId()){
                case R.id.c_1: fragment.pager.setCurrentItem(0);break;
                case R.id.c_2: fragment.pager.setCurrentItem(1);break;
                case R.id.c_3: fragment.pager.setCurrentItem(2);break;
                case R.id.c_4: fragment.pager.setCurrentItem(3);break;
            }
        }catch (Exception ex){fragment.handleError(ex);}
    }
}
