/*
 * Applies one fixed set of WebSettings to a web view and installs a download listener that opens
 * each download URL in whatever app handles a VIEW intent for it.
 */
package utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Common set-up of the app's web views.
 */
public class WebViewHelper {

    /**
     * Turns on DOM storage, UTF-8 as the default text encoding and page overview, and hands
     * downloads to another app of the activity's choosing, since a WebView cannot save files
     * itself.
     */
    public static void configure(WebView webView, final Activity activity) {
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadWithOverviewMode(true);
        // The listener holds the activity for as long as the web view keeps the listener.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                try {
                    // Only the URL is passed on; user agent, content disposition, mime type and
                    // length are not used.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // With no app able to open the URL, the download is dropped and only logged.
                    Logger.logException(WebViewHelper.class, e);
                }
            }
        });
    }
}
