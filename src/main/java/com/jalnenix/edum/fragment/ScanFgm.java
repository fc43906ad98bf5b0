/*
 * Turns the inherited takePhoto into a live camera preview drawn on a SurfaceView. Click, surface,
 * focus-tap, preview-frame and autofocus events each go to their own listener class, and each is
 * handed this fragment. decodeImage runs QrDecodeTask on a new thread, and readRecord passes a
 * code to WatermarkRead. onCreate sets up the views and decides whether beeps play, from the
 * ringer mode. onResume opens the camera, onPause releases it, and onDestroy also frees the beep
 * player. Focusing happens through the notify_focus tag, which onUpdate maps to requestFocus.
 */
package com.jalnenix.edum.fragment;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.jalnenix.edum.R;
import com.jalnenix.edum.net.WatermarkRead;

import entities.NotifyUpdateEntity;

import java.io.IOException;
import java.util.List;

import view.CImageView;

/**
 * Camera scanner screen. takePhoto opens the camera on resume and onPause releases it. Focus and
 * beep are each gated by their own flag.
 */
public class ScanFgm extends PhotoOptionDialogFgm {

    private SurfaceView surfaceView;
    private CImageView imageView;
    CImageView flashButton;
    CImageView watermarkButton;
    CImageView qrButton;
    private CImageView recordsButton;
    private TextView textView;
    private CImageView scanLineView;
    private TranslateAnimation scanAnimation;
    private MediaPlayer beepPlayer;

    Camera camera;
    /**
     * Preview format and size are filled in by takePhoto after the preview size is chosen.
     */
    int previewFormat;
    int previewWidth;
    int previewHeight;
    int bufferSide = 512;
    /**
     * 512 * 512 = 262144 ints, allocated once with the fragment.
     */
    int[] pixelBuffer = new int[bufferSide * bufferSide];
    int[] tempBuffer = new int[12];
    Bitmap bitmap = null;


    private View.OnClickListener clickListener = new ScanClickListener(this);

    Handler handler = new ScanHandler(this);

    /**
     * Reset to 1 before every autoFocus request.
     */
    int focusState = 1;
    Camera.AutoFocusCallback focusCallback = new AutoFocusListener(this);

    Camera.PreviewCallback previewCallback = new PreviewFrameListener(this);

    /**
     * Off by default, so requestFocus does nothing until setFocusEnabled(true).
     */
    private boolean focusEnabled = false;
    /**
     * Cleared in onCreate when the ringer mode is not normal.
     */
    private boolean soundEnabled = true;


    void decodeImage(byte[] data, String path) {
        // Every call starts a separate thread, so decoding stays off the UI thread.
        new Thread(new QrDecodeTask(this, data, path)).start();
    }

    /**
     * Reads the record of a mark: the decoded watermark digits or a QR text that is no URL.
     */
    void readRecord(String code) {
        new WatermarkRead(code, new ScanRecordCallback(this));
    }

    private void initViews() {
        setTitle(getString(R.string.scan));

        flashButton = findView(R.id.btnScannerFirst);
        flashButton.setOnClickListener(clickListener);

        watermarkButton = findView(R.id.btnScannerSecond);
        watermarkButton.setOnClickListener(clickListener);
        // The watermark mode button starts out selected.
        watermarkButton.setSelected(true);

        qrButton = findView(R.id.btnScannerThird);
        qrButton.setOnClickListener(clickListener);

        recordsButton = findView(R.id.btnScannerFourth);
        recordsButton.setOnClickListener(clickListener);

        scanLineView = findView(R.id.drawing_view);

        rightText.setText(R.string.album);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(clickListener);

        actionIcon.setVisibility(View.GONE);
        menuIcon.setVisibility(View.GONE);
        backIcon.setVisibility(View.GONE);

        // The title bar stays for its Album button; a tap on it does not leave the scan tab.
        headerView.setOnClickListener(null);
        imageView = findView(R.id.preview_view);

        textView = findView(R.id.focus_text);
        surfaceView = findView(R.id.scanner_surfaceView);
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
        surfaceView.getHolder().addCallback(new ScanSurfaceCallback(this));
        surfaceView.setOnClickListener(new ScanFocusClickListener(this));

        // X stays fixed while Y moves from 25% to 65% of the parent's height.
        scanAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.25f,
                Animation.RELATIVE_TO_PARENT, 0.65f);

        // Each pass lasts 2000 ms, and REVERSE with INFINITE makes the line sweep back and forth
        // without end.
        scanAnimation.setDuration(2000);
        scanAnimation.setRepeatCount(Animation.INFINITE);
        scanAnimation.setRepeatMode(Animation.REVERSE);
        scanLineView.startAnimation(scanAnimation);
    }

    final void requestFocus() {
        // Does nothing while focus is disabled or no camera is held, for example after onPause.
        if (!focusEnabled || camera == null) return;

        focusState = 1;
        camera.autoFocus(focusCallback);
    }

    final void releaseCamera() {
        if (camera != null) {
            // Callbacks are detached before the preview stops and the camera is released. camera
            // is set to null so that onResume and takePhoto open a new one.
            camera.setPreviewCallback(null);
            camera.autoFocus(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    final void playBeep() {
        // beepPlayer is null when sound was off at creation or the asset failed to load.
        if (!soundEnabled || beepPlayer == null) return;

        beepPlayer.start();
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity entity) {
        try {
            super.onUpdate(entity);
            switch (entity.getNotifyTag()) {
                case "notify_create":

                    break;
                case "notify_focus":
                    requestFocus();
                    break;
            }
        } catch (Exception error) {
            handleError(error);
        }
    }

    public void setFocusEnabled(boolean focusEnabled) {
        this.focusEnabled = focusEnabled;
        if (focusEnabled) {
            // Enabling focus also schedules a focus request 800 ms later.
            postUpdateDelayed("notify_focus", null, 800);
        }
    }

    @Override
    protected void takePhoto() {
        int maxWidth = 0;
        int maxHeight = 0;

        try {
            // Reuses the camera if one is still held.
            if (camera == null) camera = Camera.open();
            camera.setPreviewDisplay(surfaceView.getHolder());
            // Rotates the preview by 90 degrees for portrait display.
            camera.setDisplayOrientation(90);
            Camera.Parameters params = camera.getParameters();
            List<Camera.Size> sizeList = params.getSupportedPreviewSizes();
            // With only one supported size the camera keeps its default and setParameters is not
            // called.
            if (sizeList.size() > 1) {
                for (Camera.Size size : sizeList) {
                    // Only landscape sizes are considered. A size replaces the current best only
                    // when both sides are at least as large: with 1280x960 followed by 1600x900,
                    // 1280x960 is kept because 900 < 960.
                    if (size.width > size.height) {

                        if (size.width >= maxWidth && size.height >= maxHeight) {
                            maxWidth = size.width;
                            maxHeight = size.height;
                        }
                    }
                }
                // Caps the preview at 1920x1080. For example, a largest size of 4000x3000 still
                // sets 1920x1080.
                if (maxWidth >= 1920 && maxHeight >= 1080) {
                    params.setPreviewSize(1920, 1080);
                } else {
                    params.setPreviewSize(maxWidth, maxHeight);
                }
                camera.setParameters(params);
            }
            // Read back from params, so they hold whichever size was set, or the default.
            previewFormat = params.getPreviewFormat();
            previewWidth = params.getPreviewSize().width;
            previewHeight = params.getPreviewSize().height;

            // The preview is rotated by 90 degrees, so its height becomes the view's width
            imageView.getCustomAttrs().setWidth(previewHeight);
            imageView.getCustomAttrs().setHeight(previewWidth);

            imageView.applyCustomAttrs();
            camera.startPreview();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    public void initBeepSound() {
        // Builds the player at most once, and not at all while sound is disabled.
        if (!soundEnabled || beepPlayer != null) return;
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        beepPlayer = new MediaPlayer();
        beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        beepPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        try {
            // Plays the beep.ogg asset. The descriptor is closed once the player has its offset
            // and length.
            AssetFileDescriptor descriptor = getActivity().getAssets().openFd("beep.ogg");
            beepPlayer.setDataSource(descriptor.getFileDescriptor(),
                    descriptor.getStartOffset(),
                    descriptor.getLength());
            descriptor.close();
            // Plays the beep at 0.1 volume on both channels.
            beepPlayer.setVolume(0.1f, 0.1f);
            beepPlayer.prepare();
        } catch (IOException error) {
            error.printStackTrace();
            // Dropping the player on failure makes playBeep a no-op.
            beepPlayer = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutRes(R.layout.fragment_scan);
        super.onCreate(savedInstanceState);
        try {
            initViews();

            AudioManager audioService = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            // A silent or vibrate ringer turns beeps off for this fragment's life, and no player
            // is created.
            if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                soundEnabled = false;
            } else {
                initBeepSound();
            }

            postSignal("notify_create");
        } catch (Exception error) {
            handleError(error);
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (camera != null) {
                releaseCamera();
            }
            if (beepPlayer != null) beepPlayer.release();
        } catch (Exception error) {
            handleError(error);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released on every pause, so onResume finds camera null and reopens it.
        releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume opens the camera that onPause released and focuses after 800 ms; a camera
        // still held only refocuses.
        if (camera == null) {
            takePhoto();
            postUpdateDelayed("notify_focus", null, 800);
        } else {
            requestFocus();
        }
        try {
            // Restarts the scan line sweep created in initViews.
            if (scanAnimation != null)
                scanLineView.startAnimation(scanAnimation);
        } catch (Exception error) {
            handleError(error);
        }
    }
}
