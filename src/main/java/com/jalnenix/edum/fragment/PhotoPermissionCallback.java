/*
 * Handles the answer to the storage permission request for the photo option dialog. On a grant, or
 * on a device below Android M, it marks the source as Gallery, clears both path lists and opens
 * PhotoGalleryFgm with the dialog's limit. Otherwise it shows a permission toast.
 */
package com.jalnenix.edum.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import com.jalnenix.edum.R;

import view.PermissionCallback;

class PhotoPermissionCallback implements PermissionCallback {

    final PhotoOptionDialogFgm fragment;

    PhotoPermissionCallback(PhotoOptionDialogFgm fragment) {

        this.fragment = fragment;

    }

    @Override
    public void onResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the first permission and its result are read, and requestCode is not checked.
        // Because permissions[0] is read first, an empty array throws even below Android M.
        if ((permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            try {

                this.fragment.source = PhotoOptionType.Gallery;

                this.fragment.selectedPaths.clear();

                this.fragment.resultPaths.clear();

                PhotoGalleryFgm photoGalleryFgm = new PhotoGalleryFgm();

                // The dialog's class is set as the gallery's target, so the gallery's named
                // results are addressed back to this dialog.
                photoGalleryFgm.setTarget(this.fragment.getClass(), null);

                photoGalleryFgm.setLimit(this.fragment.limit);

                this.fragment.showFragment(photoGalleryFgm);

            } catch (Exception ex) {

                // A failure while opening the gallery goes to handleError.
                this.fragment.handleError(ex);

            }

        } else {

            this.fragment.showToast(R.string.permission_gallery);

        }

    }

}
