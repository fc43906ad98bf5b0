/*
 * EditText with the same first-measure CustomAttrs loading as the other C views, plus setActive to
 * switch between an editable and a read-only state.
 */
package view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import obj.CustomAttrs;
import utils.ViewUtil;

/**
 * EditText that loads and applies its CustomAttrs once it is first measured.
 */
public class CEditText extends EditText {
    private CustomAttrs customAttrs = new CustomAttrs();
    // flag to determine when view is first measured
    // at this point we'll load and apply the customAttrs
    private boolean firstMeasure = true;

    public CEditText(Context context, AttributeSet attrs) {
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
        // Loading also takes the current text size when the attrs have none.
        ViewUtil.loadCustomAttrs(customAttrs, this);
        applyCustomAttrs();
    }

    public CustomAttrs getCustomAttrs() {
        return customAttrs;
    }

    /**
     * An active field takes focus and input, with its cursor shown; an inactive one is shown
     * but cannot be typed into.
     */
    public void setActive(boolean active) {
        // All four flags are set together; focusability in touch mode is a separate flag from
        // plain focusability, so both are needed for a tap to focus the field.
        setEnabled(active);
        setFocusable(active);
        setFocusableInTouchMode(active);
        setCursorVisible(active);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (firstMeasure) {
            // Runs once; later measures skip it because loadCustomAttrs cleared the flag.
            loadCustomAttrs();
        }
    }
}
