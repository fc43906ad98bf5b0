/*
 * Builds a vertical list of tappable rows, one per addOption call. Each row's click handler first
 * marks it as the only selected child, then calls the listener with the position and option
 * captured when the row was added. clearOptions removes all rows, so positions restart at 0, while
 * cellViewId and the listener are kept.
 */
package uicontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import entities.OptionEntity;

/**
 * Vertical list of options, one row per option, that reports the tapped option. A row is the
 * layout given to setCellViewId (its first TextView shows the option's value) or, without one, a
 * plain text row. The tapped row is marked selected.
 */
public class OptionView extends LinearLayout {
    private int cellViewId;
    private OptionSelectListener itemClickListener;

    public OptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Layout of one row; 0 for the plain text row. Set it before adding options.
     */
    public void setCellViewId(int layoutRes) {
        cellViewId = layoutRes;
    }

    public void setItemClickListener(OptionSelectListener listener) {
        itemClickListener = listener;
    }

    public void addOption(final OptionEntity option) {
        // The position is the child count before adding, so the first option gets 0. This holds
        // only while every child is an option row.
        final int position = getChildCount();
        View cell;
        if (cellViewId != 0) {
            // Inflating against this parent without attaching gives the row LinearLayout params;
            // addView below attaches it.
            cell = LayoutInflater.from(getContext()).inflate(cellViewId, this, false);
        } else {
            cell = new TextView(getContext());
            // The plain row gets 14 dp of padding on each side, for example 28 px at a density of
            // 2.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
            cell.setPadding(padding, padding, padding, padding);
            cell.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView text = findText(cell);
        // A custom layout without any TextView just gets no text.
        if (text != null) {
            text.setText(option.getValue());
        }
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is recomputed over all rows on every tap, so the tapped row ends up
                // the only selected one.
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setSelected(getChildAt(i) == v);
                }
                if (itemClickListener != null) {
                    // The listener is read at tap time, so it can be set after the options are
                    // added.
                    itemClickListener.onSelect(position, option);
                }
            }
        });
        addView(cell);
    }

    public void clearOptions() {
        removeAllViews();
    }

    /**
     * Searches depth-first. It returns the view itself if it is a TextView (Buttons and other
     * subclasses count), otherwise the first TextView found in child order, descending into nested
     * groups, or null if there is none.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
