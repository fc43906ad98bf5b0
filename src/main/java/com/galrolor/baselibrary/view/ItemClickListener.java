/*
 * Click handler bound to one carousel page; it passes the clicked view and the page index fixed at
 * construction to the slide view's item listener, when one is set.
 */
package com.galrolor.baselibrary.view;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final AutoSlideView slideView;
    final int position;


    ItemClickListener(AutoSlideView slideView, int position) {
        this.slideView = slideView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (slideView.itemClickListener != null) {
            slideView.itemClickListener.onItemClick(v, position);
        }
    }
}
