/*
 * Wraps one picture location, fixed at construction; it is neither checked nor parsed here.
 */
package entities;

/**
 * A picture picked for an upload or shown in a gallery: a local file path or a URL.
 */
public class PhotoEntity {
    private final String uri;

    public PhotoEntity(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
