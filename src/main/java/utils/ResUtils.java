/*
 * Resolves a color resource to its color value through ContextCompat, which works across platform
 * versions.
 */
package utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class ResUtils {

    /**
     * The color value of a color resource, in the context's theme.
     */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
