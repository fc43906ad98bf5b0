/*
 * Queries the media store for image file paths newest first, buckets them by their parent folder
 * path in a LinkedHashMap, then turns each bucket into a PhotoDirectory holding the folder's name
 * and its paths.
 */
package utils;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import entities.PhotoDirectory;

/**
 * Finds the pictures on the device through the media store and groups them by folder.
 */
public class PhotoDirectoryScanner {

    /**
     * One PhotoDirectory per folder that holds pictures, named after the folder. Pictures are
     * newest first, so a folder's cover is its newest picture, and folders come in the order of
     * their newest picture. Files the store lists but that are gone are skipped.
     */
    public static List<PhotoDirectory> getPhotoDirectories(Activity activity) {
        // Insertion order is the order in which each folder is first met in the cursor.
        Map<String, List<String>> folders = new LinkedHashMap<String, List<String>>();
        Cursor cursor = activity.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA},
                null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor yields an empty list.
        if (cursor != null) {
            try {
                int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(dataColumn);
                    if (path == null) {
                        continue;
                    }
                    File file = new File(path);
                    File folder = file.getParentFile();
                    // A path with no parent folder, or whose file is no longer on disk, is
                    // dropped; every remaining row costs one file-system check.
                    if (folder == null || !file.exists()) {
                        continue;
                    }
                    // Folders are keyed by absolute path, so two folders with the same name in
                    // different places stay apart, though both become PhotoDirectories of the same
                    // name.
                    String key = folder.getAbsolutePath();
                    List<String> photos = folders.get(key);
                    if (photos == null) {
                        photos = new ArrayList<String>();
                        folders.put(key, photos);
                    }
                    photos.add(path);
                }
            } finally {
                // Closed in finally, so an exception while reading still frees the cursor.
                cursor.close();
            }
        }
        List<PhotoDirectory> result = new ArrayList<PhotoDirectory>();
        for (Map.Entry<String, List<String>> entry : folders.entrySet()) {
            result.add(new PhotoDirectory(new File(entry.getKey()).getName(), entry.getValue()));
        }
        return result;
    }
}
