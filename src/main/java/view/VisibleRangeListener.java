/*
 * Receives the first and last visible item positions that RecyclerScrollListener reports.
 */
package view;

public interface VisibleRangeListener {
    void onVisibleRangeChanged(int start, int end);
}
