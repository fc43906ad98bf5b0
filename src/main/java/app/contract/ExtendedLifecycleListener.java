package app.contract;

/**
 * The lifecycle listener taken by the upload (multipart form) requests.
 */
public interface ExtendedLifecycleListener extends LifecycleListener {
}
