/*
 * Extends RecyclerView with a fling detector and a scroll listener that share state through this
 * view's package-private fields, and loads CustomAttrs on first measure like the other views here.
 * Every touch goes to the GestureDetector before normal dispatch, while scroll changes reach the
 * RecyclerScrollListener added in the constructor.
 */
package view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import obj.CustomAttrs;
import utils.ViewUtil;

/**
 * RecyclerView that tells a fast fling from a slow scroll. A vertical fling at or above
 * flingVelocityThreshold sets fastFling (FlingGestureListener); when the list comes to rest after
 * it, the visible range goes to visibleRangeListener (RecyclerScrollListener). A threshold of 0
 * turns this off.
 */
public class CRecyclerView extends RecyclerView {
    /**
     * Package-private so the helper listeners in this package, which are given this view, can read
     * and set them; isScrolling reports fastFling.
     */
    boolean fastFling;
    float flingVelocityThreshold;
    VisibleRangeListener visibleRangeListener;
    private final GestureDetector gestureDetector;
    private CustomAttrs customAttrs = new CustomAttrs();
    // flag to determine when view is first measured
    // at this point we'll load and apply the customAttrs
    private boolean firstMeasure = true;

    public CRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each helper holds this view itself rather than copies of its settings, so values set
        // later through the setters are still on the view it holds.
        gestureDetector = new GestureDetector(context, new FlingGestureListener(this));
        addOnScrollListener(new RecyclerScrollListener(this));
    }

    public void applyCustomAttrs() {
        ViewUtil.applyCustomAttrs(this, customAttrs);
    }

    /**
     * Loads the attrs and applies them. Runs by itself after the first measure unless it was
     * called before.
     */
    public void loadCustomAttrs() {
        // Cleared first, so a manual call before the first measure stops the automatic load, and
        // each further call loads again.
        firstMeasure = false;
        ViewUtil.loadCustomAttrs(customAttrs, this);
        applyCustomAttrs();
    }

    public CustomAttrs getCustomAttrs() {
        return customAttrs;
    }

    /**
     * Vertical speed, in pixels per second, from which a fling counts as fast.
     */
    public void setFastVelocityY(float velocityY) {
        flingVelocityThreshold = velocityY;
    }

    /**
     * Receives the first and last visible positions when the list stops after a fast fling.
     */
    public void setScrollActionListener(VisibleRangeListener listener) {
        visibleRangeListener = listener;
    }

    /**
     * True from a fast fling until the list comes to rest.
     */
    public boolean isScrolling() {
        return fastFling;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees every touch event, including those a child ends up handling.
        gestureDetector.onTouchEvent(event);
        // The detector's own return value is ignored, so it never consumes an event; the result is
        // always that of normal dispatch.
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (firstMeasure) {
            loadCustomAttrs();
        }
    }
}
