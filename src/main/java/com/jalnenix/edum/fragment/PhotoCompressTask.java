/*
 * Scales picked photos off the UI thread against the dialog's maxSide and saves each under
 * Constant.PHOTO_DIR. It then hands the new paths to the dialog's callback on the UI thread.
 * doInBackground delegates to compressPhotos, and onPostExecute delegates to notifyCompressed.
 */
package com.jalnenix.edum.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.jalnenix.edum.config.Constant;

import io.CFile;

import utils.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

class PhotoCompressTask extends AsyncTask<Void, Void, List<String>> {

    final PhotoOptionDialogFgm fragment;

    final List<String> paths;

    PhotoCompressTask(PhotoOptionDialogFgm fragment, List<String> paths) {
        super();

        this.fragment = fragment;

        this.paths = paths;

    }

    @Override
    protected List<String> doInBackground(Void... params) {

        return this.compressPhotos(params);

    }

    @Override
    protected void onPostExecute(List<String> paths) {

        this.notifyCompressed(paths);

    }

    /**
     * Result order follows the order of paths. Each target is named after its source file's name,
     * so two sources that share a name write the same target, and both result entries point to it.
     */
    protected List<String> compressPhotos(Void... params) {

        // A value of 0 keeps the original files.
        if (this.fragment.maxSide == 0)
            return this.paths;

        List<String> result = new ArrayList<String>();

        for (String path : this.paths) {

            Bitmap bitmap = BitmapLoader.scale(BitmapLoader.decode(this.fragment.getAppContext(), Uri.parse("file://" + path)), this.fragment.maxSide);

            CFile targetFile = new CFile(Constant.PHOTO_DIR, new CFile(path).getName());

            BitmapLoader.save(bitmap, targetFile);

            result.add(targetFile.getAbsolutePath());

        }

        return result;

    }

    protected void notifyCompressed(List<String> paths) {

        // With no callback set, the paths are dropped and nothing is delivered.
        if (this.fragment.callback != null)
            this.fragment.callback.onPhotosReady(paths);

    }

}
