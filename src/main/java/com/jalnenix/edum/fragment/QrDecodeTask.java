/*
 * Turns a camera frame or an image file into a bitmap. If the fragment's watermark button is
 * selected, it runs the watermark decoder on that bitmap; otherwise it reads a QR code from it.
 * Frame bytes are compressed to JPEG using the fragment's preview size and format, and a null byte
 * array means the file path is read instead. Results reach the fragment's handler as message 1
 * (the bitmap plus the elapsed time, with the decoder's output in tempBuffer) or message 2 (the QR
 * text), and a failed QR read asks for focus again.
 */
package com.jalnenix.edum.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.qrcode.QRCodeReader;
import com.hqr.wdemo.LibFftOpencv;
import com.galrolor.baselibrary.util.BitmapLuminanceSource;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

/**
 * Decodes one camera frame or image file off the main thread. It writes the bitmap and pixel
 * buffer into the fragment and posts results to handler.
 */
class QrDecodeTask implements Runnable{
    final ScanFgm fragment;
    /**
     * Raw preview bytes in the fragment's previewFormat; when this is null, imagePath is decoded
     * instead.
     */
    final byte[] imageData;
    final String imagePath;
    QrDecodeTask(ScanFgm fragment,byte[] data,String path){
        this.fragment = fragment;
        this.imageData = data;
        this.imagePath = path;
    }
    @Override
    public void run() {
        try {
            if(imageData != null){
                // The crop covers the whole frame, so previewWidth and previewHeight must describe
                // the same frame that the bytes came from.
                Rect rect = new Rect(0, 0, fragment.previewWidth, fragment.previewHeight);
                YuvImage yuv = new YuvImage(imageData,
                        fragment.previewFormat,
                        fragment.previewWidth,
                        fragment.previewHeight,
                        null);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Quality 100 keeps JPEG loss as low as it goes before the bitmap is rebuilt from
                // the compressed bytes.
                yuv.compressToJpeg(rect, 100, baos);
                fragment.bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size());
            }else {
                fragment.bitmap = BitmapFactory.decodeFile(imagePath);
            }
            // landscape images are turned to portrait after scaling
            boolean rotated = fragment.bitmap.getWidth()>fragment.bitmap.getHeight();
            // The orientation test runs on the unscaled bitmap. For example, a 1280x720 frame has
            // width greater than height, so rotated is true and the scaled bitmap gets the 90
            // degree turn below.
            fragment.bitmap = utils.BitmapLoader.scale(fragment.bitmap, 512);
            if(rotated){
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                // createBitmap with the matrix returns a new, rotated bitmap, and filter true
                // smooths the resampling.
                fragment.bitmap = Bitmap.createBitmap(fragment.bitmap, 0, 0,
                        fragment.bitmap.getWidth(),
                        fragment.bitmap.getHeight(),
                        matrix,
                        true);
            }
            // The pixel buffer is sized as a square of the bitmap width, e.g. a width of 512 gives
            // 512*512 = 262144 ints, and getPixels below reads a block of bufferSide by bufferSide
            // pixels.
            fragment.bufferSide = fragment.bitmap.getWidth();
            fragment.pixelBuffer = new int[fragment.bufferSide*fragment.bufferSide];

            // Slot 0 carries the bitmap. Slot 1 gets the decoder's elapsed milliseconds only if
            // the decoder finishes without an exception, and ScanHandler treats a null slot 1 as a
            // failed read.
            Object obj[] = new Object[2];
            obj[0] = fragment.bitmap;

            if(fragment.watermarkButton.isSelected()){
                try{
                    long t = System.currentTimeMillis();
                    fragment.bitmap.getPixels(fragment.pixelBuffer, 0,  fragment.bufferSide, 0, 0, fragment.bufferSide, fragment.bufferSide);
                    LibFftOpencv fft=new LibFftOpencv();
                    // tempBuffer is passed as the second argument; ScanHandler later compares its
                    // entries 0 to 3 with entries 4 to 7.
                    fft.FftOpencvFun(fragment.pixelBuffer,fragment.tempBuffer,fragment.bufferSide, fragment.bufferSide, 0);
                    obj[1] = System.currentTimeMillis() - t;
                }catch(Exception e){
                    e.printStackTrace();
                }

                // Message 1 is sent whether or not the decoder threw, so the handler decides from
                // slot 1 whether the read counts.
                Message message = fragment.handler.obtainMessage();
                message.obj = obj;
                message.what = 1;
                fragment.handler.sendMessage(message);
            }else {
                Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
                hints.put(DecodeHintType.CHARACTER_SET, "UTF8"); //设置二维码内容的编码
                // The bitmap's luminance feeds HybridBinarizer, which thresholds it into the
                // black-and-white matrix that QRCodeReader scans.
                BitmapLuminanceSource source = new BitmapLuminanceSource(fragment.bitmap);
                BinaryBitmap binaryBitmap = new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));
                QRCodeReader reader = new QRCodeReader();
                try {
                    Result result = reader.decode(binaryBitmap, hints);
                    Message message = fragment.handler.obtainMessage();
                    message.obj = result.getText();
                    message.what = 2;
                    fragment.handler.sendMessage(message);
                } catch (NotFoundException | ChecksumException | FormatException e) {
                    // A missing QR code, a bad checksum or a bad format all end in
                    // fragment.requestFocus(), the same call AutoFocusListener makes after a
                    // failed focus.
                    e.printStackTrace();
                    fragment.requestFocus();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // The null check covers a failed decodeFile or decodeByteArray, both of which return
            // null; in that case getWidth throws above and the outer catch logs it.
            if(fragment.bitmap!=null){
                fragment.bitmap.recycle();
            }
        }
    }
}
