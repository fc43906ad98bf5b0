/*
 * Shows a list of photo strings as pages of a swipeable pager. Callers set photoList,
 * currentIndex, type and hideBar before onCreate, which builds the views and adapter and posts
 * notify_create. onUpdate answers that tag by adding every photo as a page and jumping to
 * currentIndex. onDestroy recycles every image view held in imageViews.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;

import entities.NotifyUpdateEntity;

import java.util.List;

import obj.CPagerAdapter;

import view.CImageView;
import view.CViewPager;

public class PhotoViewFgm extends BaseFragment {
    List<String> photoList;
    /**
     * First page shown. loadPhotos reads it once, after the pages are added, so changing it later
     * does not move the pager.
     */
    public int currentIndex = 0;
    Type type = Type.Url;
    /**
     * Image views keyed by int. onDestroy recycles and clears them all.
     */
    SparseArray<CImageView> imageViews = new SparseArray<>();

    private CViewPager viewPager;
    private CPagerAdapter<String> adapter;
    private boolean pagingEnabled = true;
    private boolean zoomEnabled = true;
    private boolean hideBar = false;

    private void initViews() {
        viewPager = this.findView(R.id.photo_pager);
        // hideBar is read only here, so setHideBar has an effect only when called before onCreate.
        findView(R.id.photo_bar).setVisibility(hideBar?View.GONE:View.VISIBLE);
    }

    private void initAdapter() {
        // Paging and zoom flags are copied into the adapter once, at creation.
        adapter = new PhotoViewPagerAdapter(this, getAppContext(), R.layout.view_photo);
        adapter.setPagingEnabled(pagingEnabled);
        adapter.setZoomEnabled(zoomEnabled);
        adapter.setRecycleListener(new PhotoViewRecycleListener(this));
        viewPager.setAdapter(adapter);
    }

    private void loadPhotos() {
        // Expects photoList to be set; each string becomes one page, in list order.
        for (String photo : photoList) {
            adapter.addPage(photo);
        }
        // With no pages the adapter is not notified and the pager is not moved.
        if (adapter.getCount() == 0)
            return;

        adapter.notifyDataSetChanged();
        // false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(currentIndex, false);
    }

    /**
     * @param type the type to set
     */
    public void setType(Type type) {
        this.type = type;
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity entity) {
        try {
            super.onUpdate(entity);
            switch (entity.getNotifyTag()) {
                case "notify_create":
                    loadPhotos();
                    break;
            }
        } catch (Exception error) {
            handleError(error);
        }
    }

    /**
     * @param photoList the photoList to set
     */
    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    /**
     * @param currentIndex the currentIndex to set
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * @param hideBar the hideBar to set
     */
    public void setHideBar(boolean hideBar) {
        this.hideBar = hideBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (photoList == null) {
            safeBack();
        }
        setLayoutRes(R.layout.fragment_media);
        super.onCreate(savedInstanceState);
        initViews();
        // Type has only these two values, so the adapter that loadPhotos relies on is built for
        // either.
        if (type == Type.Disk || type == Type.Url) {
            initAdapter();
        }
        postSignal("notify_create");
    }

    @Override
    public void onDestroy() {
        // SparseArray keys need not be contiguous, so each value is reached through keyAt rather
        // than by index.
        for (int i = 0; i < imageViews.size(); i++) {
            (imageViews.get(imageViews.keyAt(i))).recycle();
        }
        imageViews.clear();
        // Requests a collection and pending finalizers once the bitmaps are recycled.
        System.gc();
        System.runFinalization();
        super.onDestroy();
    }

    public enum Type {
        Url, Disk
    }
}
