/*
 * Callback with the new and the previous left and top scroll positions.
 */
package view;

public interface ScrollChangeListener {
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop);
}
