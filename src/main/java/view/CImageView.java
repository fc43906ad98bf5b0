/*
 * Each load builds a fresh ImageAttrs, cancels the view's previous Future and submits a
 * BitmapLoadTask to the shared LoadExecutor. The task calls back into getCachedBitmap,
 * processBitmap, cacheBitmap, saveBitmap and setAsyncLoadBitmap, and the last of these posts the
 * result to the main looper. The cache map and cacheKb are shared by every instance and changed
 * only while holding the cache lock. Pausing the executor holds queued loads without cancelling
 * them.
 */
package view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import io.CFile;
import obj.CustomAttrs;
import uk.co.senab.photoview.PhotoViewAttacher;
import utils.BitmapLoader;
import utils.CacheKeys;
import utils.ViewUtil;

/**
 * ImageView that loads a local file or a URL on a worker thread (BitmapLoadTask) and shows the
 * result on the UI thread (ImageBitmapSetter).
 *
 * Bitmaps are kept in one memory cache shared by all instances. When the bitmaps in it pass
 * maxCache kilobytes, the least recently used ones are dropped until clearRatio of maxCache is
 * free again. A URL's bitmap is also saved as a local copy (getImageAttrs().getLocalPath()).
 */
public class CImageView extends ImageView {
    /**
     * The true flag orders entries by access, so iteration starts at the least recently used
     * bitmap; even get reorders the map, which is why reads also hold the lock.
     */
    private static final LinkedHashMap<String, Bitmap> cache = new LinkedHashMap<String, Bitmap>(32, 0.75f, true);
    /** Kilobytes held by the cache now. */
    private static int cacheKb;
    /**
     * The default limit is an eighth of the heap limit in KB, e.g. a 256 MB heap gives 262144 / 8
     * = 32768 KB.
     */
    private static int maxCache = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
    private static float clearRatio = 0.3f;
    /**
     * Two workers unless setThreadCount changes it.
     */
    private static final LoadExecutor executor = new LoadExecutor(2);
    /**
     * Results are posted here so that views are touched only on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** What the current load reads; replaced, never changed, by each new load. */
    volatile ImageAttrs attrs = new ImageAttrs();
    /** False while the worker processes the loaded bitmap, true once it is done. */
    volatile boolean bitmapReady;
    /**
     * The Future of this view's latest submission, kept so that a newer load or recycle can cancel
     * it.
     */
    private Future<?> pendingLoad;
    private ImageLoadListener loadListener;
    private PhotoViewAttacher photoViewAttacher;
    private CustomAttrs customAttrs = new CustomAttrs();
    // flag to determine when view is first measured
    // at this point we'll load and apply the customAttrs
    private boolean firstMeasure = true;

    public CImageView(Context context) {
        super(context);
    }

    public CImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ------------------------------------------------------------ settings shared by all views

    /**
     * Size limit of the memory cache, in kilobytes of bitmap data.
     */
    public static void setMaxCache(int kilobytes) {
        synchronized (cache) {
            // Lowering the limit trims at once; the lock is held because trimCache needs it.
            maxCache = kilobytes;
            trimCache();
        }
    }

    public static int getMaxCache() {
        return maxCache;
    }

    /**
     * Share of maxCache that is freed when the cache overflows, e.g. 0.3 for 30%.
     */
    public static void setClearRatio(float ratio) {
        // Example: 0.3 with a 10000 KB limit trims down to 7000 KB.
        clearRatio = ratio;
    }

    public static float getClearRatio() {
        return clearRatio;
    }

    /**
     * Number of worker threads that load bitmaps.
     */
    public static void setThreadCount(int count) {
        // The executor rejects a core size above the maximum, so a larger count raises the maximum
        // first and a smaller one lowers the core first.
        if (count > executor.getMaximumPoolSize()) {
            executor.setMaximumPoolSize(count);
            executor.setCorePoolSize(count);
        } else {
            executor.setCorePoolSize(count);
            executor.setMaximumPoolSize(count);
        }
    }

    /**
     * Loads not yet started wait until loading resumes, e.g. while a list flings past its cells.
     * The next load a view starts resumes loading, as does resumeLoading.
     */
    public static void pauseLoading() {
        executor.pause();
    }

    public static void resumeLoading() {
        executor.resume();
    }

    // ------------------------------------------------------------ loading

    /**
     * Shows the picture file at path. Its local path is path itself.
     */
    public void loadFile(String path) {
        ImageAttrs a = new ImageAttrs();
        a.source = path;
        // With no saveDir, the cache key and the local path both come from the file path alone.
        a.fileName = path;
        a.tempPrefix = "file_";
        start(a);
    }

    /**
     * Shows the picture at url, keeping a local copy in the app's cache folder.
     */
    public void loadUrl(String url) {
        ImageAttrs a = new ImageAttrs();
        a.source = url;
        a.saveDir = new File(getContext().getCacheDir(), "images").getAbsolutePath();
        // The same URL always maps to the same file name, so a later load finds the same copy; a
        // null URL hashes the text "null".
        a.fileName = CacheKeys.generateKey(String.valueOf(url)) + ".jpg";
        a.tempPrefix = "url_";
        start(a);
    }

    private void start(ImageAttrs a) {
        if (pendingLoad != null) {
            // Interrupts a running load so that setAsyncLoadBitmap drops its result.
            pendingLoad.cancel(true);
        }
        // attrs is replaced before the task is submitted, and the callbacks read attrs again each
        // time, so they see this load's attrs.
        attrs = a;
        bitmapReady = false;
        if (loadListener != null) {
            loadListener.onLoadStart();
        }
        // Starting a load resumes a paused executor, so a load started during a fling is not held
        // back.
        resumeLoading();
        pendingLoad = executor.submit(new BitmapLoadTask(this));
    }

    public void setLoadImageCallback(ImageLoadListener listener) {
        loadListener = listener;
    }

    /**
     * Where the current picture is and how it is loaded.
     */
    public ImageAttrs getImageAttrs() {
        return attrs;
    }

    /**
     * Stops this view's load and lets go of its bitmap, in the view and in the cache, along with
     * the zoom support if it was used. The view can load again afterwards.
     */
    public void recycle() {
        if (pendingLoad != null) {
            pendingLoad.cancel(true);
            pendingLoad = null;
        }
        // The volatile field is read once, so the key is built from a single load's attrs.
        ImageAttrs a = attrs;
        if (a.fileName != null) {
            Bitmap removed;
            synchronized (cache) {
                removed = cache.remove(cacheKey(a));
                if (removed != null) {
                    // The count is lowered by what was removed, keeping cacheKb equal to the sum
                    // of the cached sizes.
                    cacheKb -= sizeKb(removed);
                }
            }
        }
        setImageDrawable(null);
        bitmapReady = false;
        if (photoViewAttacher != null) {
            photoViewAttacher.cleanup();
            photoViewAttacher = null;
        }
    }

    // ------------------------------------------------------------ zoom support

    /**
     * The attacher that lets this view zoom and pan, made on first use. Call its update() after
     * the picture changes.
     */
    public PhotoViewAttacher getPhotoViewAttacher() {
        if (photoViewAttacher == null) {
            // Created only on the first call, so a call after recycle's cleanup makes a fresh
            // attacher.
            photoViewAttacher = new PhotoViewAttacher(this);
        }
        return photoViewAttacher;
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        getPhotoViewAttacher().setOnViewTapListener(listener);
    }

    // ------------------------------------------------------------ used by BitmapLoadTask

    Bitmap getCachedBitmap() {
        ImageAttrs a = attrs;
        // A view that never started a load has no fileName, so there is no key.
        if (!a.isCacheEnabled() || a.fileName == null) {
            return null;
        }
        synchronized (cache) {
            return cache.get(cacheKey(a));
        }
    }

    /**
     * Turns a picture file upright according to its EXIF orientation, which decoding ignores.
     */
    Bitmap processBitmap(Bitmap bitmap) {
        ImageAttrs a = attrs;
        // Only loadFile leaves saveDir null, so downloaded copies are never rotated; no source
        // means nothing was loaded.
        if (a.saveDir != null || a.source == null) {
            return bitmap;
        }
        int degrees;
        try {
            // Orientations other than the three rotations, such as the mirrored ones, and an
            // unreadable file leave the bitmap as it is.
            switch (new ExifInterface(a.source).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
            }
        } catch (IOException e) {
            degrees = 0;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A new rotated bitmap is returned, e.g. 4000x3000 turned by 90 gives 3000x4000; the input
        // bitmap is not recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    void cacheBitmap(String key, Bitmap bitmap) {
        synchronized (cache) {
            // A replaced bitmap's size is taken off before the new one is counted, so caching one
            // key again does not inflate cacheKb.
            Bitmap old = cache.put(key, bitmap);
            if (old != null) {
                cacheKb -= sizeKb(old);
            }
            cacheKb += sizeKb(bitmap);
            // The new bitmap is the most recently used, so trimming reaches it last, only after
            // all the others and only if the cache is still over the target.
            trimCache();
        }
    }

    void saveBitmap(Bitmap bitmap, CFile file) {
        BitmapLoader.save(bitmap, file);
    }

    /**
     * Called on the worker thread with the loaded bitmap, null when loading failed. The bitmap is
     * shown and the listener told on the UI thread. The result of a load that a newer one replaced
     * is dropped.
     */
    void setAsyncLoadBitmap(final Bitmap bitmap) {
        // cancel(true) from start or recycle sets this flag on the worker, so a replaced load
        // never reaches the view or the listener.
        if (Thread.currentThread().isInterrupted()) {
            return;
        }
        // Both runnables go to the same main looper in order, so the bitmap is set before the
        // listener hears of it, also when the bitmap is null after a failure.
        mainHandler.post(new ImageBitmapSetter(this, bitmap));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loadListener != null) {
                    loadListener.onLoaded(CImageView.this, bitmap);
                }
            }
        });
    }

    private static String cacheKey(ImageAttrs a) {
        // Built like BitmapLoadTask builds the key it caches under.
        return CacheKeys.generateKey(new CFile(a.getSaveDir(), a.getFileName()).getAbsolutePath());
    }

    private static int sizeKb(Bitmap bitmap) {
        // Integer division rounds down, so a 1080x1920 ARGB_8888 bitmap of 8294400 bytes counts as
        // 8100 KB, and one under 1024 bytes as 0.
        return bitmap.getByteCount() / 1024;
    }

    /**
     * Drops least recently used bitmaps once the cache is over maxCache, until clearRatio of
     * maxCache is free. Call with the cache locked.
     */
    private static void trimCache() {
        if (cacheKb <= maxCache) {
            return;
        }
        // With maxCache 32768 and clearRatio 0.3, the target is (int) 22937.6 = 22937 KB.
        int target = (int) (maxCache * (1 - clearRatio));
        Iterator<Map.Entry<String, Bitmap>> it = cache.entrySet().iterator();
        // Iteration begins at the least recently used entry and stops at the target or when the
        // cache is empty.
        while (cacheKb > target && it.hasNext()) {
            cacheKb -= sizeKb(it.next().getValue());
            it.remove();
        }
    }

    // ------------------------------------------------------------ custom attrs

    public void applyCustomAttrs() {
        ViewUtil.applyCustomAttrs(this, customAttrs);
    }

    /**
     * Loads the attrs and applies them. Runs by itself after the first measure unless it was
     * called before.
     */
    public void loadCustomAttrs() {
        firstMeasure = false;
        // Loading fills only the attrs not yet set, so values set earlier win and are applied
        // right after.
        ViewUtil.loadCustomAttrs(customAttrs, this);
        applyCustomAttrs();
    }

    public CustomAttrs getCustomAttrs() {
        return customAttrs;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (firstMeasure) {
            // Later measures, including one caused by applying, skip loading.
            loadCustomAttrs();
        }
    }

    /**
     * One load's source and where its bitmap goes. A file is loaded from its path and not saved
     * again (no saveDir); a URL is saved as saveDir/fileName.
     */
    public static class ImageAttrs {
        /**
         * source is the path or URL; saveDir is null for a file load; fileName is the path itself
         * for a file and the hashed name for a URL; all stay null until a load starts.
         */
        String source;
        String saveDir;
        String fileName;
        String tempPrefix;

        /**
         * The picture on this device: the file that was loaded, or the saved copy of a URL's
         * picture (there once its load has finished).
         */
        public String getLocalPath() {
            // new File(null, name) uses name as it is, so a file load gives back its own path.
            return fileName == null ? null : new File(saveDir, fileName).getAbsolutePath();
        }

        String getSource() {
            return source;
        }

        String getSaveDir() {
            return saveDir;
        }

        String getFileName() {
            return fileName;
        }

        /**
         * Prefix of the temp file a download goes through.
         */
        String getTempPrefix() {
            return tempPrefix;
        }

        /**
         * Sample size 0: BitmapLoader decodes no larger than the screen.
         */
        BitmapFactory.Options getLoadOptions() {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 0;
            return options;
        }

        /**
         * A maxCache of 0 turns the memory cache off.
         */
        boolean isCacheEnabled() {
            return maxCache > 0;
        }
    }

    /**
     * Worker pool whose threads wait before each task while loading is paused.
     */
    private static class LoadExecutor extends ThreadPoolExecutor {
        /**
         * pause and resume change paused only under this lock; workers wait on resumed.
         */
        private final ReentrantLock lock = new ReentrantLock();
        private final Condition resumed = lock.newCondition();
        private boolean paused;

        LoadExecutor(int threads) {
            // With equal core and maximum sizes and an unbounded queue, the pool never has more
            // than threads workers, and extra loads queue in order.
            super(threads, threads, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            // Idle workers end after 30 seconds, so an unused pool holds no threads.
            allowCoreThreadTimeOut(true);
        }

        @Override
        protected void beforeExecute(Thread t, Runnable r) {
            super.beforeExecute(t, r);
            lock.lock();
            try {
                // A loop, so a spurious wakeup, or a resume followed at once by a new pause, keeps
                // the worker waiting.
                while (paused) {
                    resumed.await();
                }
            } catch (InterruptedException e) {
                // An interrupt while waiting ends the wait; the interrupt is set again on the
                // thread so the task that follows can see it.
                t.interrupt();
            } finally {
                lock.unlock();
            }
        }

        void pause() {
            lock.lock();
            try {
                paused = true;
            } finally {
                lock.unlock();
            }
        }

        void resume() {
            lock.lock();
            try {
                paused = false;
                // signalAll, since every paused worker waits on the same condition.
                resumed.signalAll();
            } finally {
                lock.unlock();
            }
        }
    }
}
