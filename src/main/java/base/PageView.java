/*
 * Wraps one inflated view tree that is added to and removed from the activity's
 * android.R.id.content frame. The constructor inflates; attach and detach check the view's parent,
 * so calling either twice in a row changes nothing. clickListener routes taps into onTap, which
 * subclasses override to run their exit.
 */
package base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page shown over an Activity's content, built from a layout when it is constructed (so
 * subclasses can look up its views in their field initializers). attach() puts it over the
 * content and detach() removes it. A tap on a view that has clickListener calls onTap(), where
 * subclasses start their exit animation and detach when it ends.
 */
public class PageView {
    protected Activity activity;
    protected View view;
    /**
     * One shared listener; subclasses hand it to each view whose tap should end the page.
     */
    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onTap();
        }
    };

    public PageView(Activity activity, int layoutRes) {
        this.activity = activity;
        // Inflated without a parent, so the root's layout attributes from the XML are not applied;
        // attach supplies MATCH_PARENT instead.
        this.view = LayoutInflater.from(activity).inflate(layoutRes, null);
    }

    public View findChild(int id) {
        return view.findViewById(id);
    }

    /**
     * Shows the page over the activity's content, filling it; does nothing while it is shown.
     */
    public void attach() {
        if (view.getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            // addView appends the page as the last child, which is drawn above the existing
            // content.
            content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Called for a tap on the page or on a view given clickListener. The page itself has no exit
     * animation: subclasses start theirs here and call detach() when it ends.
     */
    public void onTap() {
    }

    /**
     * Removes the page from the activity; does nothing when it is not shown.
     */
    public void detach() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
