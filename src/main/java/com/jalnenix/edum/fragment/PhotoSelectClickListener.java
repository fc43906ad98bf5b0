/*
 * Toggles whether a gallery photo is selected. The path is added to or removed from the fragment's
 * photoPaths, and the tapped view's selected flag and Boolean tag follow that change. The count
 * label is then updated. Adding is refused with a toast once the limit is reached.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;

class PhotoSelectClickListener implements View.OnClickListener {

    final PhotoGalleryImageLoadCallback parent;

    PhotoSelectClickListener(PhotoGalleryImageLoadCallback parent) {

        this.parent = parent;

    }

    @Override
    public void onClick(View v) {

        try {

            if (!this.parent.adapter.fragment.isBusy()) {

                // The shared photoPaths list holds the selected state, as the rebind reads it; the
                // tapped view's selected state reaches btnSelect inside it.
                if (this.parent.adapter.fragment.photoPaths.contains(this.parent.imagePath)) {

                    v.setSelected(false);

                    // The tag holds the same Boolean as the selected flag.
                    v.setTag(false);

                    this.parent.adapter.fragment.photoPaths.remove(this.parent.imagePath);

                } else {

                    // Here the check is at or above limit. With a limit of 9 and 9 already
                    // selected, a tenth tap shows the toast and returns before the count label
                    // changes.
                    if (this.parent.adapter.fragment.photoPaths.size() >= this.parent.adapter.fragment.limit) {

                        this.parent.adapter.fragment.showToast(String.format(this.parent.adapter.fragment.getString(R.string.photo_limit), this.parent.adapter.fragment.limit));

                        return;

                    }

                    v.setSelected(true);

                    v.setTag(true);

                    this.parent.adapter.fragment.photoPaths.add(this.parent.imagePath);

                }

                // The label shows the new photoPaths size after either an add or a remove.
                this.parent.adapter.fragment.countText.setText("已选择" + this.parent.adapter.fragment.photoPaths.size() + "张");

            }

        } catch (Exception ex) {

            this.parent.adapter.fragment.handleError(ex);

        }

    }
}
