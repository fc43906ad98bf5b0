/*
 * Click handler shared by the views of a SchoolOptionFgm, dispatched by the id of the tapped view.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

/**
 * Any exception from a click is passed to handleError.
 */
class SchoolOptionClickListener implements View.OnClickListener {
    /**
     * The screen whose handleError receives failures from onClick.
     */
    final SchoolOptionFgm fragment;
    SchoolOptionClickListener(SchoolOptionFgm fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()){
                default:
                    break;
            }
        }catch (Exception e){
            fragment.handleError(e);
        }
    }
}
