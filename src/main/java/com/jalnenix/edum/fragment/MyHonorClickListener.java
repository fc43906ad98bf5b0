/*
 * Handles clicks in MyHonorFgm: the header goes back and the rule text toggles rootLayout; other
 * ids do nothing, and any exception is passed to the fragment's handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;

class MyHonorClickListener implements View.OnClickListener {

    final MyHonorFgm fragment;

    MyHonorClickListener(MyHonorFgm fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try{
            // Dispatch is by view id, so one listener instance can be set on several views.
            switch (view.getId()){
                case R.id.headerView:
                    fragment.safeBack();
                    break;
                case R.id.ruleText:
                    // ruleText toggles rootLayout between visible and gone; GONE also frees its
                    // layout space, unlike INVISIBLE.
                    if(fragment.rootLayout.getVisibility()==View.VISIBLE)
                        fragment.rootLayout.setVisibility(View.GONE);
                    else
                        fragment.rootLayout.setVisibility(View.VISIBLE);
                    break;
                default:
            }
        }catch(Exception e){
            // Errors from navigation or view changes are reported here instead of escaping the
            // click handler.
            fragment.handleError(e);
        }
    }
}
