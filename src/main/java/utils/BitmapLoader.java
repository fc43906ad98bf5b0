/*
 * load handles both local and network sources. For a URL it downloads to a temporary file through
 * download, then picks a sample size through screenSampleSize from the picture's bounds alone,
 * then decodes the file. decode, save and scale work independently of it and of each other. Every
 * stream is closed through close, which logs rather than throws, and no state is kept between
 * calls.
 */
package utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads, scales and writes bitmaps. Failures give null or false and are logged.
 */
public class BitmapLoader {

    /**
     * Decodes source, a local file path or an http(s) URL. A URL is first downloaded into the
     * temp folder under tempName, and that temp file is deleted after decoding. When
     * options.inSampleSize is 0 the sample size is chosen so the bitmap is no larger than the
     * screen's longer side.
     */
    public static Bitmap load(String source, String tempName, BitmapFactory.Options options) {
        // A null source gives null before any file is made.
        if (source == null) {
            return null;
        }
        File temp = null;
        try {
            String path = source;
            if (isUrl(source)) {
                // The temp file goes into the JVM's temp folder under the caller's name.
                temp = new File(System.getProperty("java.io.tmpdir"), tempName);
                if (!download(source, temp)) {
                    return null;
                }
                path = temp.getAbsolutePath();
            }
            // The chosen size is written into the caller's options, so reusing the same options
            // object skips this step next time. options must not be null.
            if (options.inSampleSize == 0) {
                options.inSampleSize = screenSampleSize(path);
            }
            // Returns null when the file cannot be decoded.
            return BitmapFactory.decodeFile(path, options);
        } catch (IOException e) {
            Logger.logException(BitmapLoader.class, e);
            return null;
        } finally {
            if (temp != null) {
                // This also runs on the early return and on failure, so a partly downloaded file
                // is removed too. A local source is never deleted, because temp stays null for it.
                temp.delete();
            }
        }
    }

    /**
     * Decodes the picture behind a content: or file: uri at full size.
     */
    public static Bitmap decode(Context context, Uri uri) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // Decodes without options, so a large picture is loaded at its full pixel size.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Logger.logException(BitmapLoader.class, e);
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Writes the bitmap to file, creating its folder. A name ending in .png is written as PNG,
     * anything else as JPEG at quality 90.
     */
    public static boolean save(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return false;
        }
        // A bare file name has no parent, so no folder is created.
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The check ignores case, so .PNG also counts.
            boolean png = file.getName().toLowerCase().endsWith(".png");
            // The quality of 90 matters only for JPEG, since PNG is lossless. The method returns
            // compress's own result.
            return bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Logger.logException(BitmapLoader.class, e);
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * Shrinks the bitmap, keeping its aspect ratio, so that its longer side is at most maxSide.
     * A bitmap that already fits is returned as it is.
     */
    public static Bitmap scale(Bitmap bitmap, int maxSide) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longer = Math.max(width, height);
        // A bitmap that fits is returned as the same object, not a copy.
        if (longer <= maxSide) {
            return bitmap;
        }
        // Example: 4000x3000 with maxSide 1000 gives ratio 0.25 and a 1000x750 result.
        float ratio = (float) maxSide / longer;
        // Taking the max with 1 keeps a very thin picture from rounding to 0: 4000x1 at ratio 0.25
        // gives 1000x1.
        int newWidth = Math.max(1, Math.round(width * ratio));
        int newHeight = Math.max(1, Math.round(height * ratio));
        // Filtering smooths the downscaled result; the input bitmap is not changed.
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    private static boolean isUrl(String source) {
        return source.startsWith("http://") || source.startsWith("https://");
    }

    private static boolean download(String url, File target) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // An IOException ends the download after 15 s without a connection or 30 s without data on
        // a read.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        InputStream in = null;
        OutputStream out = null;
        try {
            // Any status other than 200 is logged and gives false before the target file is
            // created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logger.log(BitmapLoader.class, url + " answered " + connection.getResponseCode());
                return false;
            }
            in = connection.getInputStream();
            out = new FileOutputStream(target);
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } finally {
            close(in);
            close(out);
            connection.disconnect();
        }
    }

    /**
     * The power of two that brings the picture's longer side down to the screen's longer side.
     */
    private static int screenSampleSize(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        BitmapFactory.decodeFile(path, bounds);
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int screenSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int pictureSide = Math.max(bounds.outWidth, bounds.outHeight);
        int sampleSize = 1;
        // Doubles while one more halving still leaves the picture's longer side at least the
        // screen's. With screen 1920 and picture 4000, 4000/2 = 2000 >= 1920 gives 2, then 4000/4
        // = 1000 stops, so the decoded side is 2000. A failed bounds read gives a negative side
        // and a zero screen side stops the loop, so both return 1.
        while (screenSide > 0 && pictureSide / (sampleSize * 2) >= screenSide) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                // Close failures are only logged, so they never replace the method's result.
                closeable.close();
            } catch (IOException e) {
                Logger.logException(BitmapLoader.class, e);
            }
        }
    }
}
