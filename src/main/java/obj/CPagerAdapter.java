/*
 * Builds each page by inflating the layout into the container, letting bindPage fill it, then
 * setting zoom on every CImageView inside. destroyItem removes the view and tells the recycle
 * listener. Paging is switched by setting a touch listener on the pager at each startUpdate, so a
 * change made through setPagingEnabled takes effect at the pager's next update.
 */
package obj;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import view.CImageView;

/**
 * A ViewPager adapter with one page per added item, each inflated from one layout and bound by
 * bindPage. The image views of a page zoom (through their PhotoView attacher) while zoom is
 * enabled; while paging is disabled, swipes do not move the pager to another page.
 */
public abstract class CPagerAdapter<T> extends PagerAdapter {
    private final LayoutInflater inflater;
    private final int pageLayoutRes;
    private final List<T> pages = new ArrayList<>();
    private boolean pagingEnabled = true;
    private boolean zoomEnabled = true;
    private PageRecycleListener recycleListener;

    /** Consumes the pager's own touch events, which the pager only gets for a swipe. */
    private final View.OnTouchListener swipeBlocker = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true marks every event as handled, so the pager's own touch handling never
            // sees it.
            return true;
        }
    };

    public CPagerAdapter(Context context, int pageLayoutRes) {
        this.inflater = LayoutInflater.from(context);
        this.pageLayoutRes = pageLayoutRes;
    }

    public abstract void bindPage(ViewGroup container, View page, int position);

    public void addPage(T page) {
        pages.add(page);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public void setRecycleListener(PageRecycleListener recycleListener) {
        this.recycleListener = recycleListener;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // Passing null removes the blocker, which restores normal swiping.
        container.setOnTouchListener(pagingEnabled ? null : swipeBlocker);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = inflater.inflate(pageLayoutRes, container, false);
        container.addView(page);
        bindPage(container, page, position);
        // Zoom is set after bindPage, so it also reaches image views that bindPage added. A later
        // setZoomEnabled call affects only pages created after it.
        setZoomable(page);
        return page;
    }

    /**
     * Walks the page's view tree depth first, setting the current zoom flag on each CImageView it
     * finds.
     */
    private void setZoomable(View view) {
        if (view instanceof CImageView) {
            ((CImageView) view).getPhotoViewAttacher().setZoomable(zoomEnabled);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setZoomable(group.getChildAt(i));
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        if (recycleListener != null) {
            // Called after the view has been removed, with the same view that instantiateItem
            // returned.
            recycleListener.onRecycle(position, object);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
