/*
 * Builds a scrollable row of TextView tabs from a ViewPager's adapter and draws an accent-colored
 * line under the current tab. setViewPager registers one shared TabPageChangeListener and calls
 * buildTabs, which rebuilds every tab and resets currentPosition and currentPositionOffset. onDraw
 * reads those two fields to place the line. scrollToChild moves the row and the selected state
 * together, and CustomAttrs load on first measure like the other views here.
 */
package view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import obj.CustomAttrs;
import utils.ViewUtil;

/**
 * Row of tabs that follows a ViewPager: one tab per page, titled with the adapter's page title,
 * with an indicator line under the current tab that slides along while the pager is dragged.
 * The row scrolls so the tab being moved to stays in view.
 */
public class CSlidingTab extends HorizontalScrollView {
    ViewPager pager;
    /** Outside listener that receives the pager's events after the strip has handled them. */
    ViewPager.OnPageChangeListener pageChangeListener;
    TabSelectListener tabSelectListener;
    int currentPosition;
    float currentPositionOffset;
    LinearLayout tabsContainer;
    private TabWidthProvider tabWidthProvider;
    /**
     * One instance for the view's life, so setViewPager can remove exactly the listener it added
     * to a previous pager.
     */
    private final TabPageChangeListener pagerListener = new TabPageChangeListener(this);
    private final Interpolator indicatorInterpolator = new CubicEaseOutInterpolator();
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    /** Room kept left of the tab scrolled to, so the previous tab still shows. */
    private final int scrollOffset;
    /**
     * Last x passed to scrollTo, used to skip repeated scrolls to the same spot.
     */
    private int lastScrollX;
    private CustomAttrs customAttrs = new CustomAttrs();
    // flag to determine when view is first measured
    // at this point we'll load and apply the customAttrs
    private boolean firstMeasure = true;

    public CSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab container to the row's width when the tabs are narrower,
        // which the weight-1 tabs from buildTabs need in order to share that width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // ViewGroups skip onDraw by default; without this the indicator would never be drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Converted once here; at a density of 2.0, dp(2) is 4 px and dp(52) is 104 px.
        indicatorHeight = dp(2);
        scrollOffset = dp(52);
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        TypedValue accent = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        indicatorPaint.setColor(accent.data);
    }

    /**
     * Builds the tabs from the pager's adapter and follows the pager from now on. Set the
     * adapter first.
     */
    public void setViewPager(ViewPager pager) {
        // Detaching from the old pager stops it from moving the indicator after a switch.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pagerListener);
        }
        this.pager = pager;
        // pager must not be null. Its adapter is read only by buildTabs, so a later adapter change
        // needs another setViewPager call.
        pager.addOnPageChangeListener(pagerListener);
        buildTabs();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setTabSelectListener(TabSelectListener listener) {
        tabSelectListener = listener;
    }

    /**
     * Fixed tab widths in pixels; without one the tabs share the row's width equally.
     */
    public void setTabWidthProvider(TabWidthProvider provider) {
        tabWidthProvider = provider;
        // Without a pager there is nothing to rebuild yet; setViewPager will use the provider when
        // it builds.
        if (pager != null) {
            buildTabs();
        }
    }

    private void buildTabs() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        List<TabEntry> entries = new ArrayList<TabEntry>();
        for (int i = 0; i < count; i++) {
            TabEntry entry = new TabEntry();
            entry.value = adapter.getPageTitle(i);
            // order keeps the page index. The click listener and width lookup use it rather than
            // the tab's place in the container after sorting.
            entry.order = i;
            entry.selected = i == pager.getCurrentItem();
            entries.add(entry);
        }
        Collections.sort(entries, new IndexComparator());
        for (TabEntry entry : entries) {
            TextView tab = new TextView(getContext());
            // A null title becomes an empty label rather than throwing on toString.
            tab.setText(entry.value == null ? "" : entry.value.toString());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(dp(12), 0, dp(12), 0);
            tab.setSelected(entry.selected);
            tab.setFocusable(true);
            tab.setOnClickListener(new TabClickListener(this, tab, entry.order));
            // A provider gives each tab its own pixel width by page index. Otherwise width 0 with
            // weight 1 splits the row equally, e.g. three tabs in a 900 px row get 300 px each.
            LinearLayout.LayoutParams lp = tabWidthProvider != null
                    ? new LinearLayout.LayoutParams(tabWidthProvider.getTabWidth(entry.order), LayoutParams.MATCH_PARENT)
                    : new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            tabsContainer.addView(tab, lp);
        }
        // The indicator restarts under the pager's current page with no offset, and invalidate
        // redraws it.
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        invalidate();
    }

    /**
     * Scrolls the row to the tab at position plus offset pixels and marks that tab selected.
     */
    void scrollToChild(int position, int offset) {
        int count = tabsContainer.getChildCount();
        // Positions outside the current tabs, including any position when there are none, are
        // ignored.
        if (position < 0 || position >= count) {
            return;
        }
        for (int i = 0; i < count; i++) {
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // Only the first tab at zero offset scrolls to its own left edge. Any other target keeps
        // scrollOffset of room on its left, e.g. tab left 600, offset 0 and scrollOffset 104 give
        // 496.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        // Nothing to draw with no tabs, or when currentPosition is past the tabs after a rebuild
        // with fewer pages.
        if (count == 0 || currentPosition >= count) {
            return;
        }
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // Between two tabs the line moves toward the next one, fast at first, then slowing down.
        if (currentPositionOffset > 0f && currentPosition < count - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            float eased = indicatorInterpolator.getInterpolation(currentPositionOffset);
            // Both edges move by the same eased fraction, e.g. an eased value of 0.5 with current
            // left 0 and next left 200 puts left at 100. On the last tab the offset is ignored.
            left += (next.getLeft() - left) * eased;
            right += (next.getRight() - right) * eased;
        }
        int height = getHeight();
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    private int dp(int value) {
        // Truncates toward zero, e.g. 12 dp at density 1.33 gives 15.96, returned as 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void applyCustomAttrs() {
        ViewUtil.applyCustomAttrs(this, customAttrs);
    }

    /**
     * Loads the attrs and applies them. Runs by itself after the first measure unless it was
     * called before.
     */
    public void loadCustomAttrs() {
        firstMeasure = false;
        ViewUtil.loadCustomAttrs(customAttrs, this);
        applyCustomAttrs();
    }

    public CustomAttrs getCustomAttrs() {
        return customAttrs;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (firstMeasure) {
            loadCustomAttrs();
        }
    }
}
