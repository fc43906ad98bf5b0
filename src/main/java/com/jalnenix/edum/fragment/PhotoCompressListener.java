/*
 * Callback contract for a photo pick: either a cancel or the list of ready photo paths.
 */
package com.jalnenix.edum.fragment;

import java.util.List;

public interface PhotoCompressListener {

    void onCancel();

    void onPhotosReady(List<String> compressedPhotos);

}
