/*
 * Callback given the tab view and its index when a tab is clicked.
 */
package view;

import android.view.View;

public interface TabSelectListener{
    void onTabSelected(View view, int position);
}
