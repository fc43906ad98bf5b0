/*
 * Callbacks for when an image load starts and when its bitmap is ready.
 */
package view;

import android.graphics.Bitmap;
import android.view.View;

public interface ImageLoadListener {
    void onLoadStart();
    void onLoaded(View view, Bitmap bitmap);
}
