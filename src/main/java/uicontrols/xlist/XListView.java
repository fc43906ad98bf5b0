/*
 * Extends ListView with a pull-down header and a pull-up footer, both built in the constructor.
 * Finger moves in onTouchEvent resize the header container's height or the footer content's bottom
 * margin. On release, onTouchEvent decides whether to start a refresh or a load, then hands the
 * springing back to a Scroller, which computeScroll applies frame by frame. refreshing and
 * loadingMore mark a load in progress, and only stopRefresh and stopLoadMore clear them. Header
 * and footer are list items too, so getCount and positions include them.
 */
package uicontrols.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * ListView that loads page by page: pulling the top down refreshes (pageIndex goes back to 1,
 * then XListListener.onRefresh), and reaching the end asks for the next page
 * (XListListener.onLoadMore) while load-more is on.
 *
 * The screen requests page pageIndex of size pageSize and reports the arrived page's size to
 * setLoadedCount, which moves pageIndex on and turns load-more on only after a full page. When a
 * load ends the screen calls stopLoading (or stopRefresh / stopLoadMore for one side).
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    /** Page the next load asks for, from 1. */
    public int pageIndex = 1;
    /**
     * Items the screen requests per page. In setLoadedCount, a page of at least this many turns
     * load-more on.
     */
    public int pageSize = 10;
    /**
     * 0: the next page loads when the list is pulled up past its end or the footer is tapped.
     * 1: it loads as soon as the footer scrolls into view.
     */
    public int loadMode;

    /**
     * Milliseconds the header or footer takes to spring back.
     */
    private static final int SCROLL_DURATION = 400;
    /** The header and footer move by the finger's distance divided by this. */
    private static final float OFFSET_RATIO = 1.8f;
    /**
     * Hint states shared by header and footer: NORMAL shows the pull hint, READY the release hint
     * once past the threshold, and LOADING the progress bar.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_LOADING = 2;

    private XListListener listener;
    private final Scroller scroller;
    /** Whether the scroller is moving the header back (else the footer). */
    private boolean scrollingHeader;
    /**
     * -1 means no finger position is known; up or cancel sets it back to -1.
     */
    private float lastY = -1;

    private final LinearLayout headerContainer;
    private final LinearLayout headerContent;
    private final TextView headerHint;
    private final ProgressBar headerProgress;
    /** Height from which a released pull refreshes; also the header's height while refreshing. */
    private final int headerHeight;
    private boolean pullRefreshEnabled = true;
    /**
     * True from startRefresh until stopRefresh. It blocks load-more starts and keeps the header
     * open at headerHeight.
     */
    private boolean refreshing;

    private final LinearLayout footerContent;
    private final TextView footerHint;
    private final ProgressBar footerProgress;
    private final TextView emptyTextView;
    /** How far the footer must be pulled up for a release to load more. */
    private final int pullLoadDelta;
    /**
     * Off until setPullLoadEnable(true), which setLoadedCount calls after a full page. While off,
     * the footer content is gone.
     */
    private boolean pullLoadEnabled;
    /**
     * True from startLoadMore until stopLoadMore; it keeps further loads from starting.
     */
    private boolean loadingMore;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new DecelerateInterpolator());
        // Registering through super makes the list receive its own scroll callbacks, which drive
        // automatic loading in loadMode 1.
        super.setOnScrollListener(this);
        // dp converts to pixels for this screen: at a density of 3, headerHeight is 180 px and
        // pullLoadDelta 150 px.
        headerHeight = dp(60);
        pullLoadDelta = dp(50);

        // The header's container grows from 0 as the list is pulled; its content sits at the
        // bottom of it.
        LinearLayout headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.VERTICAL);
        headerContainer = new LinearLayout(context);
        headerContainer.setGravity(Gravity.BOTTOM);
        // Height 0 keeps the header hidden until a pull grows it.
        headerView.addView(headerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        headerContent = new LinearLayout(context);
        headerContent.setGravity(Gravity.CENTER);
        headerProgress = new ProgressBar(context);
        headerContent.addView(headerProgress, new LinearLayout.LayoutParams(dp(24), dp(24)));
        headerHint = new TextView(context);
        headerHint.setPadding(dp(8), 0, 0, 0);
        headerContent.addView(headerHint);
        // The content keeps its full headerHeight while the container is shorter, so the hint and
        // spinner keep their size while being revealed.
        headerContainer.addView(headerContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        setHeaderState(STATE_NORMAL);
        // Added as a non-selectable header item, so it takes list position 0.
        addHeaderView(headerView, null, false);

        LinearLayout footerView = new LinearLayout(context);
        footerView.setOrientation(LinearLayout.VERTICAL);
        footerContent = new LinearLayout(context);
        footerContent.setGravity(Gravity.CENTER);
        footerContent.setPadding(0, dp(12), 0, dp(12));
        footerProgress = new ProgressBar(context);
        footerContent.addView(footerProgress, new LinearLayout.LayoutParams(dp(24), dp(24)));
        footerHint = new TextView(context);
        footerHint.setPadding(dp(8), 0, 0, 0);
        footerContent.addView(footerHint);
        footerContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guards as a pull-up release: only while load-more is on and no load or
                // refresh is running.
                if (pullLoadEnabled && !loadingMore && !refreshing) {
                    startLoadMore();
                }
            }
        });
        footerView.addView(footerContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The empty text sits beside footerContent rather than inside it, so it stays visible when
        // load-more is off and the footer content is gone.
        emptyTextView = new TextView(context);
        emptyTextView.setGravity(Gravity.CENTER);
        emptyTextView.setPadding(dp(16), dp(24), dp(16), dp(24));
        emptyTextView.setVisibility(GONE);
        footerView.addView(emptyTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addFooterView(footerView, null, false);
        // The footer starts hidden until the first full page arrives through setLoadedCount.
        setPullLoadEnable(false);
    }

    public void setXListViewListener(XListListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        // The header content hides but keeps its layout. Pulls no longer grow the header, because
        // onTouchEvent checks pullRefreshEnabled.
        headerContent.setVisibility(enable ? VISIBLE : INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        if (enable) {
            footerContent.setVisibility(VISIBLE);
            // Turning load-more back on during a load shows the spinner rather than the idle hint.
            setFooterState(loadingMore ? STATE_LOADING : STATE_NORMAL);
        } else {
            footerContent.setVisibility(GONE);
        }
    }

    /**
     * Reports the size of the page that just arrived. A page with items moves pageIndex on to the
     * next page; load-more is on afterwards only if the page was full (pageSize items).
     */
    public void setLoadedCount(int count) {
        // With pageSize 10, a page of 10 moves pageIndex from 1 to 2 and keeps load-more on. A
        // following page of 4 moves it to 3 and turns load-more off. An empty page leaves
        // pageIndex as it is and turns load-more off.
        if (count > 0) {
            pageIndex++;
        }
        setPullLoadEnable(count >= pageSize);
    }

    /**
     * Ends whichever load was running: hides the refresh header and resets the footer.
     */
    public void stopLoading() {
        // Each stop does nothing when its own load is not running, so calling both is fine.
        stopRefresh();
        stopLoadMore();
    }

    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            setHeaderState(STATE_NORMAL);
            // refreshing is already false here, so the header slides fully shut instead of to
            // headerHeight.
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            setFooterState(STATE_NORMAL);
        }
    }

    /**
     * Shows text under the rows, e.g. that a search found nothing; "" hides it.
     */
    public void setEmptyText(String text) {
        emptyTextView.setText(text);
        // Null hides the text as well.
        emptyTextView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If no down was recorded, the first event seen seeds lastY, so its delta is 0.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta for this event is positive when the finger moves down.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header grows only while the list's first item is on screen, and only on a
                // downward move unless it is already open, so an open header also shrinks on
                // upward moves. A 90 px finger move changes it by 50 px.
                if (pullRefreshEnabled && getFirstVisiblePosition() == 0
                        && (getVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RATIO);
                } else if (pullLoadEnabled && isAtEnd() && (getBottomMargin() > 0 || deltaY < 0)) {
                    // The footer margin grows on upward moves at the end of the list; with
                    // load-more off, the footer cannot be pulled.
                    updateFooterHeight(-deltaY / OFFSET_RATIO);
                }
                break;
            default:
                // up or cancel
                lastY = -1;
                // On release, a header pulled past headerHeight starts a refresh, then springs to
                // headerHeight while refreshing, or to 0 otherwise.
                if (getFirstVisiblePosition() == 0) {
                    if (pullRefreshEnabled && !refreshing && getVisibleHeight() > headerHeight) {
                        startRefresh();
                    }
                    resetHeaderHeight();
                }
                if (isAtEnd()) {
                    // A footer pulled more than pullLoadDelta starts a load unless a load or a
                    // refresh is running; then the margin springs back to 0.
                    if (pullLoadEnabled && !loadingMore && !refreshing && getBottomMargin() > pullLoadDelta) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        // Every event still reaches ListView, so normal scrolling and item clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // One scroller animates whichever part was reset last. scrollingHeader says whether currY
        // is a header height or a footer margin.
        if (scroller.computeScrollOffset()) {
            if (scrollingHeader) {
                setVisibleHeight(scroller.getCurrY());
            } else {
                setBottomMargin(scroller.getCurrY());
            }
            // Requests another frame so computeScroll keeps running until the scroller finishes.
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes header and footer, so this fires once the footer item is on
        // screen. visibleItemCount > 0 skips calls made while no rows are shown.
        if (loadMode == 1 && pullLoadEnabled && !loadingMore && !refreshing
                && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
    }

    private void startRefresh() {
        refreshing = true;
        setHeaderState(STATE_LOADING);
        // pageIndex is reset before onRefresh, so the screen asks for page 1.
        pageIndex = 1;
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        loadingMore = true;
        setFooterState(STATE_LOADING);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private boolean isAtEnd() {
        // getCount includes the footer, so this is true when the footer item is the last visible
        // position.
        return getLastVisiblePosition() == getCount() - 1;
    }

    private void updateHeaderHeight(float delta) {
        // The cast drops fractions, so a 1 px finger move gives 0.55 and no change.
        // setVisibleHeight keeps the result at 0 or more.
        setVisibleHeight((int) delta + getVisibleHeight());
        if (!refreshing) {
            // During a refresh the hint is left at its loading text.
            setHeaderState(getVisibleHeight() > headerHeight ? STATE_READY : STATE_NORMAL);
        }
        // Keeps the list at its top while the header grows.
        setSelection(0);
    }

    /**
     * Slides the header shut, or to its full height while a refresh runs.
     */
    private void resetHeaderHeight() {
        int height = getVisibleHeight();
        // Nothing happens when the header is closed, or when refreshing without a pull beyond
        // headerHeight; the header then stays at its current height.
        if (height == 0 || (refreshing && height <= headerHeight)) {
            return;
        }
        // Example: released at 200 px while refreshing, with headerHeight 180, the header scrolls
        // by -20 to 180. When not refreshing, it scrolls by -200 to 0.
        int finalHeight = refreshing ? headerHeight : 0;
        scrollingHeader = true;
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        // Upward finger moves arrive here as positive delta because onTouchEvent negates deltaY.
        int height = getBottomMargin() + (int) delta;
        if (!loadingMore) {
            setFooterState(height > pullLoadDelta ? STATE_READY : STATE_NORMAL);
        }
        setBottomMargin(height);
    }

    private void resetFooterHeight() {
        int margin = getBottomMargin();
        // A margin of 0 needs no animation; otherwise the margin scrolls from its current value to
        // 0.
        if (margin > 0) {
            scrollingHeader = false;
            scroller.startScroll(0, margin, 0, -margin, SCROLL_DURATION);
            invalidate();
        }
    }

    private int getVisibleHeight() {
        // The header's visible height is its container's layout height, which starts at 0.
        return headerContainer.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        // Clamped so pushing the header back up past closed never gives a negative height.
        lp.height = Math.max(height, 0);
        headerContainer.setLayoutParams(lp);
    }

    private int getBottomMargin() {
        // The footer's pull distance is stored as the bottom margin of its content.
        return ((LinearLayout.LayoutParams) footerContent.getLayoutParams()).bottomMargin;
    }

    private void setBottomMargin(int margin) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) footerContent.getLayoutParams();
        lp.bottomMargin = Math.max(margin, 0);
        footerContent.setLayoutParams(lp);
    }

    private void setHeaderState(int state) {
        headerProgress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        headerHint.setText(state == STATE_LOADING ? "Refreshing..."
                : state == STATE_READY ? "Release to refresh" : "Pull down to refresh");
    }

    private void setFooterState(int state) {
        footerProgress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        footerHint.setText(state == STATE_LOADING ? "Loading..."
                : state == STATE_READY ? "Release to load more" : "Load more");
    }

    private int dp(int value) {
        // Converts density-independent pixels to screen pixels, truncating: at density 2.75,
        // dp(24) is 66 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
