/*
 * GalleryView builds its add cell only while one of these is set.
 */
package uicontrols;

/**
 * Told that the "add" cell of a GalleryView was tapped.
 */
public interface GalleryAddListener {
    void onAddClick();
}
