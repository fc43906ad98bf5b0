package view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

import obj.CustomAttrs;
import utils.ViewUtil;

/**
 * DrawerLayout that loads and applies its CustomAttrs once it is first measured.
 */

public class CDrawerLayout extends DrawerLayout {
    private CustomAttrs customAttrs = new CustomAttrs();
    // flag to determine when view is first measured
    // at this point we'll load and apply the customAttrs
    private boolean firstMeasure = true;

    public CDrawerLayout(Context context) {
        super(context);
    }

    public CDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyCustomAttrs(){
        ViewUtil.applyCustomAttrs(this, customAttrs);
    }

    public void loadCustomAttrs(){
        ViewUtil.loadCustomAttrs(customAttrs, this);
        applyCustomAttrs();
    }

    public CustomAttrs getCustomAttrs() {
        return customAttrs;
    }

    protected void onMeasure(int widthSpec, int heightSpec) {
        // DrawerLayout throws unless measured with EXACTLY specs, so both specs are forced to
        // EXACTLY with their given sizes.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec),MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightSpec),MeasureSpec.EXACTLY));

        // Custom attrs are loaded and applied once, after the first measure.
        if (firstMeasure){
            firstMeasure = false;
            loadCustomAttrs();
        }
    }

    /**
     * Sets the CustomAttrs directly and applies them.
     */
    public void setCustomAttrs(CustomAttrs customAttrs) {
        // Replaces the attrs and applies them at once, without waiting for a measure.
        this.customAttrs = customAttrs;
        applyCustomAttrs();
    }
}
