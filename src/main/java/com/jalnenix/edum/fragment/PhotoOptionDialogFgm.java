/*
 * Offers a dialog to take a photo or pick from the gallery, optionally crops each image with the
 * system crop intent, and hands the final file paths to PhotoCompressTask. Camera results arrive
 * in onActivityResult with request code 10000 and crop results with 20000. Gallery picks arrive as
 * a "result_ok" update carrying the chosen paths, and "result_cancel" reports a cancel to the
 * callback. Cropping happens only when both output sides are above 0, and the source field decides
 * how a crop result is saved and whether more crops follow.
 */
package com.jalnenix.edum.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.config.Constant;
import com.galrolor.baselibrary.dialog.OptionDialog;

import entities.NotifyUpdateEntity;
import entities.OptionEntity;

import io.CFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import utils.BitmapLoader;

public class PhotoOptionDialogFgm extends BaseFragment {

    public OptionDialog optionDialog;

    private CFile cameraFile;
    private Uri cropUri = null;

    /**
     * The public DCIM/Camera folder. Camera captures and cropped gallery images are written here,
     * named by the current time in milliseconds.
     */
    private final File cameraDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera");
    /**
     * 0 means no crop, since both sides must be positive. For example, setSquareSize(300) sends
     * every image through a 300 by 300 crop.
     */
    private int outputWidth = 0;
    private int outputHeight = 0;

    int limit;

    int maxSide = 0;

    /**
     * Crop aspect ratio, 1:1 unless setAspect changes it.
     */
    private int aspectX = 1;
    private int aspectY = 1;

    /**
     * selectedPaths holds the gallery paths still waiting for a crop, head first. resultPaths
     * collects the cropped files until the last one is done.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();
    ArrayList<String> resultPaths = new ArrayList<>();

    PhotoCompressListener callback;

    PhotoOptionType source = PhotoOptionType.TakePhoto;

    private void startCrop(Uri uri) {
        // Each crop writes to a new file named by the current time, and cropUri remembers it for
        // the crop result.
        cropUri = Uri.fromFile(new CFile(Constant.getFilePath(System.currentTimeMillis() + ".jpg")));

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputWidth);
        intent.putExtra("outputY", outputHeight);
        // With return-data false, the crop activity writes to EXTRA_OUTPUT instead of returning a
        // bitmap in the result; this is why onActivityResult decodes cropUri.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 20000);
    }

    private void processImages(List<String> paths) {

        new PhotoCompressTask(this, paths).execute();
    }

    private void handleSinglePath(String path) {
        List<String> paths = new ArrayList<>();
        paths.add(path);

        processImages(paths);
    }

    /**
     * Builds and configures the dialog, with cancel hidden, but does not call show on it.
     */
    private void showOptionDialog() {
        optionDialog = new OptionDialog(getActivity());
        optionDialog.addOption(new OptionEntity("takePhoto", getString(R.string.option_camera)));
        optionDialog.addOption(new OptionEntity("gallery", getString(R.string.option_from_local)));
        optionDialog.hideCancel();
        optionDialog.setOptionListener(new PhotoOptionSelectListener(this));
    }

    protected void setOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public void setCallback(PhotoCompressListener callback) {
        this.callback = callback;
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity notifyUpdateEntity) {
        try {
            super.onUpdate(notifyUpdateEntity);

            switch (notifyUpdateEntity.getNotifyTag()) {
                case "result_ok":
                    // The payload must be an ArrayList of file paths. With cropping on, only the
                    // first path is cropped now, and the rest follow one by one from the crop
                    // result. An empty list then throws at get(0), and the exception goes to
                    // handleError.
                    selectedPaths = (ArrayList<String>) notifyUpdateEntity.getObj();
                    if (outputWidth > 0 && outputHeight > 0) {
                        startCrop(Uri.parse("file://" + selectedPaths.get(0)));
                    } else
                        processImages(selectedPaths);
                    break;
                case "result_cancel":
                    // A cancel is passed on only when a callback has been set.
                    if (callback != null) {
                        callback.onCancel();
                    }
                    break;
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    protected void setAspect(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setMaxSide(int maxSide) {
        this.maxSide = maxSide;
    }

    protected void setSquareSize(int size) {
        setOutputSize(size, size);
    }

    protected void openGallery() {
        // Opens the gallery once read access is granted; it is asked for (request code 0) only when
        // missing.
        checkPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0, new PhotoPermissionCallback(this));
    }

    protected void takePhoto() {
        // Creates DCIM/Camera if it is missing, so the capture has somewhere to write.
        if (!cameraDir.exists())
            cameraDir.mkdirs();

        source = PhotoOptionType.TakePhoto;
        // cameraFile must stay set until the 10000 result, which reads its path. It also supplies
        // the file name for a cropped camera photo.
        cameraFile = new CFile(cameraDir, System.currentTimeMillis() + ".jpg");
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, 10000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            getActivity();
            // Only RESULT_OK is handled; a cancelled capture or crop ends here without telling the
            // callback.
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case 20000:
                        if (data == null)
                            return;
                        // A cropped camera photo is decoded from cropUri and saved under
                        // Constant.photoPath with the capture's file name, then compressed on its
                        // own.
                        if (source == PhotoOptionType.TakePhoto) {
                            final String fileName = cameraFile.getName();
                            final CFile defaultFile = new CFile(Constant.photoPath + fileName);

                            if (cropUri == null)
                                break;

                            Bitmap bmp = BitmapLoader.decode(getBaseActivity(), cropUri);
                            boolean result = BitmapLoader.save(bmp, defaultFile);

                            // Nothing is compressed when the save fails.
                            if (result)
                                handleSinglePath(defaultFile.getAbsolutePath());
                        } else if (source == PhotoOptionType.Gallery) {
                            // Gallery crops are saved one at a time. Example with three selected
                            // paths: each crop result saves a file, adds it to resultPaths and
                            // drops the head of selectedPaths. The first two results start the
                            // next crop; the third, with selectedPaths now empty, sends all three
                            // files to processImages at once.
                            CFile file = new CFile(cameraDir, System.currentTimeMillis() + ".jpg");

                            if (cropUri == null)
                                break;

                            boolean result = BitmapLoader.save(BitmapLoader.decode(getBaseActivity(), cropUri), file);
                            if (result) {
                                resultPaths.add(file.getAbsolutePath());
                                selectedPaths.remove(0);
                                if (selectedPaths.size() > 0) {
                                    startCrop(Uri.parse("file://" + selectedPaths.get(0)));
                                    break;
                                }
                                processImages(resultPaths);
                            }
                        }
                        break;
                    case 10000:
                        // The same size rule as for gallery picks: crop only when both output
                        // sides are positive, otherwise compress the capture as it is.
                        if (outputWidth > 0 && outputHeight > 0) {
                            startCrop(Uri.parse("file://" + cameraFile.getAbsolutePath()));
                        } else {
                            handleSinglePath(cameraFile.getAbsolutePath());
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            showOptionDialog();
        } catch (Exception e) {
            handleError(e);
        }
    }
}
