package com.galrolor.baselibrary.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galrolor.baselibrary.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import view.CFrameLayout;
import view.CImageView;

/**
 * #广告栏 #轮播
 */
public class AutoSlideView extends CFrameLayout {

    OnItemClickListener itemClickListener;
    private List<String> imageUrls = new ArrayList<>();
    ViewPager viewPager;
    List<CImageView> slideImages;
    int currentIndex = 0;
    List<View> dotViews;
    private ScheduledExecutorService scheduler;
    Handler handler = new SlideHandler(this);


    public AutoSlideView(Context context) {
        this(context, null);
    }

    public AutoSlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts the carousel timer on one background thread. The first advance comes after 1 second,
     * then one every 4 seconds. The task only posts to the handler, so the page change itself
     * happens on the handler's thread. A timer already running is stopped first.
     */
    private void startAutoSlide() {
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new SlideTask(this), 1, 4, TimeUnit.SECONDS);
    }


    /**
     * Inflates the layout into this view and builds one page and one dot per URL. slideImages and
     * dotViews must already exist, as setImageUrls ensures.
     */
    public void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.lyo_autoslideviewpager, this, true);
        LinearLayout dotLayout = findViewById(R.id.lyo_layout_dot);
        dotLayout.removeAllViews();

        // With a null list the dots stay cleared and the pager never gets an adapter or listener.
        if (imageUrls == null) return;
        for (int i = 0; i < imageUrls.size(); i++) {
            String imageUrl = imageUrls.get(i);

            View cell = LayoutInflater.from(context).inflate(R.layout.cell_autoslide_iv, null);
            CImageView imageView = cell.findViewById(R.id.iv_autoalide);
            imageView.loadUrl(imageUrl);
            slideImages.add(imageView);
            cell.setOnClickListener(new ItemClickListener(this, i));

            // Dots are made only for two or more images. With one image dotViews stays empty,
            // which the page listener checks.
            if (imageUrls.size() > 1) {
                // 创建指示点
                View dotView = new View(context);
                // Sizes and margins here are raw pixels: a 15x15 dot with 15 on every side.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(15, 15);
                lp.setMargins(15, 15, 15, 15);
                dotView.setLayoutParams(lp);
                if (i == 0) {// 添加白点指示当前页
                    dotView.setBackgroundResource(R.drawable.ic_base_dot_white);
                } else {
                    dotView.setBackgroundResource(R.drawable.ic_base_dot_empty);
                }
                dotLayout.addView(dotView);
                dotViews.add(dotView);
            }
        }

        viewPager = findViewById(R.id.viewPager);
        viewPager.setFocusable(true);
        viewPager.setAdapter(new SlidePagerAdapter(this));
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Rebuilds pages and dots from the new list, then starts the timer. The timer runs only while
     * the view is on screen; a new list restarts it.
     */
    public void setImageUrls(Context context, List<String> imageUrls) {
        this.imageUrls = imageUrls;
        slideImages = new ArrayList<>();
        dotViews = new ArrayList<>();
        initViews(context);
        if (isAttachedToWindow()) {
            startAutoSlide();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // a banner that has its images slides again when it comes back on screen
        if (slideImages != null) {
            startAutoSlide();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
        super.onDetachedFromWindow();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
