/*
 * Gets a bitmap for a CImageView and hands the result back to the view. It uses the view's cached
 * bitmap if there is one. Otherwise it loads one from the configured source, processes it, and may
 * cache it and save it to a file.
 */
package view;

import android.graphics.Bitmap;
import android.text.TextUtils;

import io.CFile;
import utils.BitmapLoader;
import utils.CacheKeys;

/**
 * Builds the bitmap for a CImageView and hands the result, even null, back via setAsyncLoadBitmap.
 */
class BitmapLoadTask implements Runnable{
    CImageView view;

    BitmapLoadTask(CImageView v){

        view = v;
    }

    @Override
    public void run() {
        Bitmap bitmap = view.getCachedBitmap();
        if (bitmap == null) {
            // 获取文件对象
            CFile file = new CFile(view.attrs.getSaveDir(), view.attrs.getFileName());
            // The key comes from the target file's absolute path, so the cache entry and the saved
            // file refer to the same image.
            String key = CacheKeys.generateKey(file.getAbsolutePath());
            // 生成图示图片名称
            String tempName = view.attrs.getTempPrefix() + System.currentTimeMillis();
            bitmap = BitmapLoader.load(view.attrs.getSource(), tempName, view.attrs.getLoadOptions());

            if (bitmap != null) {
                view.bitmapReady = false;
                bitmap = view.processBitmap(bitmap);
                view.bitmapReady = true;

                // 保存到引用缓存
                if (view.attrs.isCacheEnabled()) {
                    view.cacheBitmap(key, bitmap);
                }
                if (!TextUtils.isEmpty(view.attrs.getSaveDir())) {
                    // 保存到本地
                    view.saveBitmap(bitmap, file);
                }
            }
        }
        // This runs even when loading fails, so the view always gets a result, which may be null.
        view.setAsyncLoadBitmap(bitmap);

    }


}
