/*
 * Supplies a width for the tab at a given position.
 */
package view;

public interface TabWidthProvider {
    int getTabWidth(int position);
}
