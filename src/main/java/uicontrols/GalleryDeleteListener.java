/*
 * GalleryView calls onPhotoRemove from removeAt, after the picture has left its list, and calls
 * onPhotoLongClick from each picture's long-press handler.
 */
package uicontrols;

import entities.PhotoEntity;

/**
 * onPhotoLongClick is asked on a long press of a picture (true if it handled the press);
 * onPhotoRemove is told after a picture left the gallery, with the index it had.
 */
public interface GalleryDeleteListener {
    void onPhotoRemove(int index, PhotoEntity photo);

    boolean onPhotoLongClick(int index, PhotoEntity photo);
}
