/*
 * Coordinates work around one Camera across three threads. The UI thread opens the camera once
 * resume() has been called and the surface exists, and closes it again on pause or surface loss.
 * The camera delivers one preview frame per one-shot callback, and a HandlerThread decodes that
 * frame. A frame without a code posts back to the UI thread to ask for another frame, while a
 * decoded code clears the decoding flag, which stops further requests. The resumed and
 * surfaceReady flags exist because either event can come first.
 */
package qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import utils.Logger;

/**
 * Live QR scanner: shows the back camera's preview and decodes preview frames with zxing on a
 * background thread, one frame at a time. The first code read goes to handleDecode on the UI
 * thread, and scanning then stops until the next resume().
 *
 * The owner forwards its lifecycle: resume() opens the camera, pause() releases it, destroy()
 * ends the decode thread.
 */
public abstract class CaptureView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Posts decode outcomes back to the UI thread, where camera and decoding are read and changed.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Only the decode thread uses the reader, one frame at a time, and the reader is reset after
     * each frame.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private Camera camera;
    private boolean surfaceReady;
    private boolean resumed;
    /**
     * True while frames should be decoded. stopCamera and the first successful decode clear it,
     * and it is checked before each new frame request.
     */
    private boolean decoding;

    public CaptureView(Context context) {
        super(context);
        getHolder().addCallback(this);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // Only QR codes are tried, and their text is read as UTF-8.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    /**
     * Called on the UI thread with the code read and a grey picture of the frame it came from.
     */
    protected abstract void handleDecode(Result result, Bitmap barcode);

    public void resume() {
        resumed = true;
        // The decode thread is created once and kept across pause, so repeated resume and pause
        // cycles reuse it until destroy.
        if (decodeThread == null) {
            decodeThread = new HandlerThread("CaptureView-decode");
            decodeThread.start();
            decodeHandler = new Handler(decodeThread.getLooper());
        }
        // If the surface is not ready yet, surfaceCreated starts the camera later.
        if (surfaceReady) {
            startCamera();
        }
    }

    public void pause() {
        resumed = false;
        stopCamera();
    }

    public void destroy() {
        // Stopping the camera first sets decoding to false, so results still in flight are dropped
        // on the UI thread.
        pause();
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (resumed) {
            try {
                // Unlike in resume(), a failure here is caught and logged, and the view then stays
                // without a preview.
                startCamera();
            } catch (RuntimeException e) {
                // Nobody up the stack of a surface callback could handle it.
                Logger.logException(CaptureView.class, e);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        stopCamera();
    }

    private void startCamera() {
        // Returns early when the camera is already open, so a second start from resume or
        // surfaceCreated does nothing.
        if (camera != null) {
            return;
        }
        // Camera.open() with no argument opens the first back-facing camera and returns null when
        // the device has none.
        camera = Camera.open();
        if (camera == null) {
            throw new IllegalStateException("no back camera");
        }
        try {
            // The app runs in portrait, the camera's picture is landscape.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            // Continuous focus is set only where the device lists it; otherwise the default focus
            // mode stays.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(getHolder());
        } catch (IOException e) {
            // Releases the camera before rethrowing, so a later start can open it again.
            stopCamera();
            throw new IllegalStateException(e);
        }
        camera.startPreview();
        decoding = true;
        // A one-shot callback delivers just the next frame, so frames never pile up while one is
        // being decoded.
        camera.setOneShotPreviewCallback(this);
    }

    private void stopCamera() {
        decoding = false;
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * One preview frame (NV21). It is decoded off the UI thread; a frame without a code asks for
     * the next one.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera frameCamera) {
        if (!decoding || decodeHandler == null) {
            return;
        }
        // The preview size is read here because the decode thread never touches the camera, which
        // may already be released by the time it runs.
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                decodeFrame(data, width, height);
            }
        });
    }

    private void decodeFrame(byte[] data, int width, int height) {
        // The whole frame is used as the crop: offsets 0 and 0 with full width and height, and no
        // mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Reset runs whether or not this frame decoded, so each frame starts from a clean
            // reader state.
            reader.reset();
        }
        if (result == null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked on the UI thread because a pause or a found code may have come in
                    // between. A null camera means it has already been released.
                    if (decoding && camera != null) {
                        camera.setOneShotPreviewCallback(CaptureView.this);
                    }
                }
            });
            return;
        }
        final Result found = result;
        // The thumbnail is built on the decode thread, so the UI thread only passes it on.
        final Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A result that arrives after pause, or after a code was already delivered, finds
                // decoding false and is dropped.
                if (!decoding) {
                    return;
                }
                decoding = false;
                handleDecode(found, barcode);
            }
        });
    }
}
