/*
 * Hook for per-request setup of an HttpURLConnection before it talks to the server.
 */
package app.contract;

import java.net.HttpURLConnection;

/**
 * Called with each connection after its timeouts are set and before any I/O, so it can set
 * headers or other request properties.
 */
public interface ConnectionCallback {
    void onConnected(HttpURLConnection connection);
}
