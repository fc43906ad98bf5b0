/*
 * Lays out views as a vertical stack of horizontal rows. addCell only records a view, and nothing
 * appears until layoutCells rebuilds every row from the recorded list, so each batch of addCell
 * calls must be followed by layoutCells. Custom attributes are loaded once, on the first measure
 * pass, unless loadCustomAttrs ran earlier. applyCustomAttrs can reapply the same object later,
 * for example after changes made through getCustomAttrs.
 */
package uicontrols;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import obj.CustomAttrs;
import utils.ViewUtil;

/**
 * Grid of cells in rows of three. Cells are collected with addCell and placed by layoutCells;
 * row r is child r, and cell c of it is that row's child c. Each cell takes a third of the width,
 * also in a last row that is not full. The grid's own width comes from its CustomAttrs (e.g. a
 * width percent), applied with applyCustomAttrs.
 */
public class AutoSizeLinearLayout extends LinearLayout {
    private static final int CELLS_PER_ROW = 3;
    /**
     * Cells in the order they were added. layoutCells rebuilds from this list, not from the child
     * views, and nothing in this class ever removes from it.
     */
    private final List<View> cells = new ArrayList<View>();
    private CustomAttrs customAttrs = new CustomAttrs();
    // flag to determine when view is first measured
    // at this point we'll load and apply the customAttrs
    private boolean firstMeasure = true;

    public AutoSizeLinearLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void addCell(View cell) {
        cells.add(cell);
    }

    /**
     * Rebuilds the rows from the cells added so far.
     */
    public void layoutCells() {
        // Dropping all rows first lets layoutCells run again after more addCell calls without
        // duplicating rows.
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < cells.size(); i++) {
            // Every third cell opens a new row, so cells 0, 3 and 6 open rows 0, 1 and 2. With
            // seven cells, the last row holds one cell at a third of the width.
            if (i % CELLS_PER_ROW == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                row.setWeightSum(CELLS_PER_ROW);
                addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            View cell = cells.get(i);
            // A cell may still sit in a row from an earlier run, and a view can have only one
            // parent, so it is detached first.
            if (cell.getParent() != null) {
                ((ViewGroup) cell.getParent()).removeView(cell);
            }
            // Width 0 with weight 1, out of the row's weight sum of 3, gives each cell exactly a
            // third of the row.
            row.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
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
        // loadCustomAttrs clears the flag, so this runs at most once per view.
        if (firstMeasure) {
            loadCustomAttrs();
        }
    }
}
