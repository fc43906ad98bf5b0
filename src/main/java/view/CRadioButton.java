/*
 * Gives a RadioButton a CustomAttrs that is loaded from the button and applied on its first
 * measure, or earlier if loadCustomAttrs is called by hand. The same instance is kept for later
 * applyCustomAttrs calls and is what getCustomAttrs returns.
 */
package view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import obj.CustomAttrs;
import utils.ViewUtil;

/**
 * RadioButton that loads and applies its CustomAttrs once it is first measured.
 */
public class CRadioButton extends RadioButton {
    private CustomAttrs customAttrs = new CustomAttrs();
    // flag to determine when view is first measured
    // at this point we'll load and apply the customAttrs
    private boolean firstMeasure = true;

    public CRadioButton(Context context, AttributeSet attrs) {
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

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The superclass measures first, so the button has a measured size before its attrs are
        // loaded.
        super.onMeasure(widthSpec, heightSpec);
        if (firstMeasure) {
            loadCustomAttrs();
        }
    }
}
