/*
 * Scans the device for photo directories and shows the first directory's photos in a three-column
 * grid, with a directory list for switching. loadDirectories scans, fills the directory adapter
 * and passes the first directory to showDirectory, which builds a new photo adapter. It runs once
 * directly in onCreate and again when the posted "notify_create" signal is handled. While the
 * fragment is resumed, it swaps the class-wide CImageView cache settings for its own and restores
 * the saved ones on pause.
 */
package com.jalnenix.edum.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;

import entities.NotifyUpdateEntity;
import entities.PhotoDirectory;

import java.util.ArrayList;
import java.util.List;

import obj.CustomAttrs;
import obj.ListRecyclerAdapter;

import utils.PhotoDirectoryScanner;

import view.CImageView;
import view.CRecyclerView;
import view.CTextView;

public class PhotoGalleryFgm extends BaseFragment {

    /**
     * The class-wide CImageView values saved in onResume and put back in onPause; they stay 0
     * until the first onResume.
     */
    private int cacheSize = 0;
    private float clearRatio = 0;

    CTextView countText;

    ListRecyclerAdapter<String> photoAdapter;
    CRecyclerView photoList;

    ListRecyclerAdapter<PhotoDirectory> directoryAdapter;
    CRecyclerView directoryList;

    ArrayList<String> photoPaths;

    private List<PhotoDirectory> directories;

    int limit = 0;

    void showDirectory(PhotoDirectory directory) {
        // A new photo adapter is built on each call, so showing another directory replaces the
        // grid's contents instead of adding to them.
        setupPhotoList();
        for (String photoPath : directory.getPhotos()) {
            photoAdapter.add(photoPath);
        }
        photoAdapter.notifyDataSetChanged();
    }

    private void loadDirectories() {
        setLoading(true);

        photoPaths = new ArrayList<>();

        scanDirectories();
        // With at least one directory, the directory list is hidden and the first directory is
        // shown. With none, showDirectory is not called.
        if (directories.size() > 0) {
            directoryList.setVisibility(View.GONE);
            showDirectory(directories.get(0));
        }

        // The scan runs synchronously, so the loading flag is set and cleared within this one
        // call.
        setLoading(false);
    }

    private void initViews() {
        setTitle(getString(R.string.message_photo));
        directoryList = findView(R.id.list_directoryList);

        findView(R.id.btnCategory).setOnClickListener(clickListener);

        countText = findView(R.id.txt_count);

        photoList = findView(R.id.grid_photoList);
        photoList.setLayoutManager(new GridLayoutManager(getBaseActivity(), 3));

        rightText.setText(getString(R.string.action_completed));
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(clickListener);

        headerView.setOnClickListener(clickListener);
    }

    private void setupPhotoList() {
        // The fast-fling threshold scales with screen density; for example, density 2.0 gives 8.
        photoList.setFastVelocityY(CustomAttrs.getScreenDensity() * 4);
        photoList.setScrollActionListener(new PhotoGalleryScrollListener(this));
        photoAdapter = new PhotoGalleryImageAdapter(this, getBaseActivity(), R.layout.item_photo);
        photoList.setAdapter(photoAdapter);
    }

    private void setupDirectoryList() {
        directoryAdapter = new PhotoDirectoryAdapter(this, getBaseActivity(), R.layout.item_photo_directory);
        directoryList.setAdapter(directoryAdapter);
    }

    private void scanDirectories() {
        directories = PhotoDirectoryScanner.getPhotoDirectories(getActivity());

        // The directory adapter is created only when directories were found, so directoryAdapter
        // stays null after an empty first scan.
        if (directories.size() != 0) {
            setupDirectoryList();
            for (PhotoDirectory directory : directories) {
                directoryAdapter.add(directory);
            }

            directoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity notifyUpdateEntity) {
        try {
            super.onUpdate(notifyUpdateEntity);
            switch (notifyUpdateEntity.getNotifyTag()) {
                case "notify_create":
                    loadDirectories();
                    break;
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    /**
     * One listener serves the category button, the completed text and the header view.
     */
    private View.OnClickListener clickListener = new PhotoGalleryClickListener(this);

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutRes(R.layout.fragment_photo_gallery);

        super.onCreate(savedInstanceState);

        try {
            initViews();
            postSignal("notify_create");
            loadDirectories();
        } catch (Exception e) {
            handleError(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Puts back the values saved in onResume, since these settings are static and apply to the
        // whole CImageView class.
        CImageView.setMaxCache(cacheSize);
        CImageView.setClearRatio(clearRatio);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Saves the current class-wide values before setting this screen's own (max cache 60000,
        // clear ratio 0.2), so that onPause can restore them.
        cacheSize = CImageView.getMaxCache();
        clearRatio = CImageView.getClearRatio();
        CImageView.setMaxCache(60000);
        CImageView.setClearRatio(0.2f);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onTrimMemory(final int level) {
        super.onTrimMemory(level);

        // Only logs here; no memory is released.
        logAll("onTrimMemory");
    }
}
