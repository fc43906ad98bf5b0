/*
 * Click listener for the system message screen; any exception thrown while handling a click is
 * sent to the fragment's handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

class MessageSystemClickListener implements View.OnClickListener {

    final MessageSystemListFgm fragment;

    MessageSystemClickListener(MessageSystemListFgm fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        try{
            // Every view id reaches the empty default, so a click has no effect.
            switch (view.getId()){
                default:

            }
        }catch(Exception e){
            fragment.handleError(e);
        }
    }
}
