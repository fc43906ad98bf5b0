/*
 * Turns a list of HasValue choices into the labels of a NumberPicker whose values are list
 * indexes. setValues copies the choices, fills one label per choice and resets the range and
 * position. getSelectedValue maps the picker's current index back to the copied list. CustomAttrs
 * load on first measure as in the other views here.
 */
package view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import app.contract.HasValue;
import obj.CustomAttrs;
import utils.ViewUtil;

/**
 * NumberPicker over a list of HasValue choices, showing each choice's value. It loads and applies
 * its CustomAttrs once it is first measured.
 */
public class CValuePicker extends NumberPicker {
    private List<HasValue> values = new ArrayList<HasValue>();
    private CustomAttrs customAttrs = new CustomAttrs();
    // flag to determine when view is first measured
    // at this point we'll load and apply the customAttrs
    private boolean firstMeasure = true;

    public CValuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    /**
     * Replaces the choices; the picker then runs from 0 to the last index, starting at 0.
     */
    public void setValues(List<? extends HasValue> choices) {
        // Copied, so later changes to the caller's list do not shift what the indexes point to.
        values = new ArrayList<HasValue>(choices);
        // At least one label, because the picker needs a range: an empty list gives the single
        // blank label with range 0..0, and three choices give labels for 0..2.
        String[] names = new String[Math.max(values.size(), 1)];
        names[0] = "";
        for (int i = 0; i < values.size(); i++) {
            names[i] = values.get(i).getValue();
        }
        // The old labels must go before the range shrinks, and the new ones come after it is set.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(names.length - 1);
        setDisplayedValues(names);
        setValue(0);
    }

    /**
     * The choice at the current index, or null when there are no choices.
     */
    public HasValue getSelectedValue() {
        int index = getValue();
        // With an empty list, the blank index 0 falls outside values and null is returned.
        return index >= 0 && index < values.size() ? values.get(index) : null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (firstMeasure) {
            loadCustomAttrs();
        }
    }
}
