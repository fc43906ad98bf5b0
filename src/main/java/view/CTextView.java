/*
 * Adds first-measure loading of CustomAttrs to a TextView, plus a setter that takes a color
 * resource id. onMeasure loads and applies the attrs once, after the text has been measured.
 * loadCustomAttrs can run earlier by hand, and applyCustomAttrs reapplies the held values.
 */
package view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import obj.CustomAttrs;
import utils.ResUtils;
import utils.ViewUtil;

/**
 * TextView that loads and applies its CustomAttrs once it is first measured, e.g. a text size
 * given as a percent of the screen width.
 */
public class CTextView extends TextView {
    private CustomAttrs customAttrs = new CustomAttrs();
    // flag to determine when view is first measured
    // at this point we'll load and apply the customAttrs
    private boolean firstMeasure = true;

    public CTextView(Context context) {
        super(context);
    }

    public CTextView(Context context, AttributeSet attrs) {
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

    public void setTextColorResource(int colorRes) {
        // setTextColor expects a color value, so the resource id is first resolved through
        // ResUtils; passing colorRes straight in would be read as a color.
        setTextColor(ResUtils.getColor(getContext(), colorRes));
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (firstMeasure) {
            loadCustomAttrs();
        }
    }
}
