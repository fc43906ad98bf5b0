/*
 * CPagerAdapter calls onRecycle only after it has removed the page view from the pager.
 */
package obj;

/**
 * Told when a pager page is destroyed, with its position and the page view.
 */
public interface PageRecycleListener {
    void onRecycle(int position, Object view);
}
