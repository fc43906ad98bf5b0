/*
 * Holds a folder name and its picture paths. The list is stored as passed, not copied, so later
 * changes by the caller show through getPhotos.
 */
package entities;

import java.util.List;

/**
 * A folder of local pictures: its name and the paths of its pictures, the first of which is the
 * cover.
 */
public class PhotoDirectory {
    private final String directory;
    private final List<String> photos;

    public PhotoDirectory(String directory, List<String> photos) {
        this.directory = directory;
        this.photos = photos;
    }

    public String getDirectory() {
        return directory;
    }

    public List<String> getPhotos() {
        return photos;
    }
}
