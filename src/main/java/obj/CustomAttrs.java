/*
 * Resolves view sizes lazily. The setters store either pixels or a percent, and the getters turn a
 * percent into pixels using the screen width that init captured. The screen metrics are static and
 * shared by all instances, so init must run before the percent getters give real values.
 */
package obj;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Size attributes of one view, each given in pixels or as a percent of the screen width
 * ("94.67%"), plus the screen metrics they are resolved against (filled by init). A size that was
 * never given reads as unset (-1 for width and height, 0 for the text size), and
 * utils.ViewUtil.applyCustomAttrs leaves that property of the view alone.
 */
public class CustomAttrs {
    private static float screenDensity = 1f;
    /**
     * Zero until init runs, so any percent size resolves to 0 before then.
     */
    private static int screenWidth;
    private static int screenHeight;

    private float density;
    private int width = -1;
    private float widthPercent = -1;
    private int height = -1;
    private float textSize;
    private float textSizePercent = -1;

    /**
     * Reads the screen metrics; called once when the application starts.
     */
    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenDensity = metrics.density;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static float getScreenDensity() {
        return screenDensity;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * The screen density the pixel sizes were written for, or 0 when unknown. Sizes loaded from a
     * view are in pixels of this screen, so loading sets it to getScreenDensity().
     */
    public float getDensity() {
        return density;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    /**
     * The width in pixels, a width percent resolved against the screen width, or -1.
     */
    public int getWidth() {
        if (widthPercent >= 0) {
            // Example: 94.67% on a 1080-pixel-wide screen gives round(1080 × 94.67 / 100) =
            // round(1022.436) = 1022.
            return Math.round(screenWidth * widthPercent / 100f);
        }
        return width;
    }

    public void setWidth(int px) {
        this.width = px;
        // Clearing the percent lets the pixel value take effect. setWidthPercent leaves width
        // alone, but getWidth prefers the percent while one is set.
        this.widthPercent = -1;
    }

    /**
     * percent is a number followed by "%", e.g. "94.67%".
     */
    public void setWidthPercent(String percent) {
        this.widthPercent = parsePercent(percent);
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int px) {
        this.height = px;
    }

    /**
     * The text size in pixels, a percent resolved against the screen width, or 0.
     */
    public float getTextSize() {
        if (textSizePercent >= 0) {
            // Not rounded: 3.47% of a 1080-pixel width gives 37.476 pixels.
            return screenWidth * textSizePercent / 100f;
        }
        return textSize;
    }

    /**
     * size is a percent of the screen width ("3.47%") or a number of pixels ("24").
     */
    public void setTextSize(String size) {
        if (size.trim().endsWith("%")) {
            this.textSizePercent = parsePercent(size);
        } else {
            // Float.parseFloat throws NumberFormatException for text that is not a plain number,
            // such as "24px".
            this.textSize = Float.parseFloat(size.trim());
            this.textSizePercent = -1;
        }
    }

    private static float parsePercent(String percent) {
        String number = percent.trim();
        // The % sign is optional, so "12" and "12%" both give 12.
        if (number.endsWith("%")) {
            number = number.substring(0, number.length() - 1);
        }
        return Float.parseFloat(number.trim());
    }
}
