/*
 * Closes the photo viewer when a page's view is clicked, by calling safeBack on the owning
 * fragment.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

class PhotoViewClickListener implements View.OnClickListener {

    final PhotoViewPagerAdapter adapter;

    PhotoViewClickListener(PhotoViewPagerAdapter adapter) {

        this.adapter = adapter;

    }

    @Override
    public void onClick(View v) {

        this.adapter.fragment.safeBack();

    }
}
