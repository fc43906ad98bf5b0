/*
 * Callback for a tapped carousel page, given its view and zero-based index.
 */
package com.galrolor.baselibrary.view;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
