package com.jalnenix.edum.fragment;

import android.view.View;

/**
 * Any exception from a click is passed to handleError.
 */
class ErrorClickListener implements View.OnClickListener {
    final SchoolOptionFgm fragment;
    ErrorClickListener(SchoolOptionFgm fragment){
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
