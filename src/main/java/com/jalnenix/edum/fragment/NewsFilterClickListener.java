/*
 * Handles clicks on NewsFilterFgm's three tab views, selecting tabs 0, 1 and 2, and on the header
 * back icon, which shows a new NewsSearchFgm.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;

class NewsFilterClickListener implements View.OnClickListener {

    final NewsFilterFgm fragment;

    NewsFilterClickListener(NewsFilterFgm fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try{
            switch (view.getId()){
                // Tab indexes follow bih9, bih11, bih10 in that order.
                case R.id.bih9:
                    fragment.selectTab(0);
                    break;
                case R.id.bih11:
                    fragment.selectTab(1);
                    break;
                case R.id.bih10:
                    fragment.selectTab(2);
                    break;
                case R.id.header_back_icon:
                    fragment.showFragment(new NewsSearchFgm());
                    break;
                default:
            }
        }catch(Exception e){
            // Exceptions from tab selection or navigation are passed to handleError.
            fragment.handleError(e);
        }
    }
}
