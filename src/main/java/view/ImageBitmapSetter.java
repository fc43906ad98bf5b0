package view;

import android.graphics.Bitmap;

/**
 * Holds a bitmap and a CImageView so that setting the image can run later as a Runnable.
 */
class ImageBitmapSetter implements Runnable{
    Bitmap bitmap;
    CImageView view;

    ImageBitmapSetter(CImageView v, Bitmap b){
        view = v;
        bitmap = b;

    }

    @Override
    public void run() {
        view.setImageBitmap(bitmap);
    }


}
