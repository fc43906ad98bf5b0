/*
 * GalleryView passes the index the picture had at its last refresh.
 */
package uicontrols;

import view.CImageView;

/**
 * Told which picture of a GalleryView was tapped: its view and its index in the gallery.
 */
public interface GalleryImageListener {
    void onImageClick(CImageView imageView, int index);
}
