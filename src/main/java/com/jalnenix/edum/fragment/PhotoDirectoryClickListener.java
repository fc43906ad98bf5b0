/*
 * When a directory row is tapped and the fragment is not busy, shows that directory's photos and
 * hides the directory list.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import entities.PhotoDirectory;

class PhotoDirectoryClickListener implements View.OnClickListener {

    final PhotoDirectoryAdapter adapter;

    final PhotoDirectory directory;

    PhotoDirectoryClickListener(PhotoDirectoryAdapter adapter, PhotoDirectory directory) {

        this.adapter = adapter;

        this.directory = directory;

    }

    @Override
    public void onClick(View v) {

        try {

            if (!this.adapter.fragment.isBusy()) {

                this.adapter.fragment.showDirectory(this.directory);

                // The list is hidden at once here, without the slide-out animation that the
                // category button uses.
                this.adapter.fragment.directoryList.setVisibility(View.GONE);

            }

        } catch (Exception ex) {

            this.adapter.fragment.handleError(ex);

        }

    }
}
