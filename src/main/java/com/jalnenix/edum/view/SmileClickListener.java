/*
 * Forwards a tap on a grid cell of SmileView to its onKey, passing the key that sits at that
 * cell's position in KEYS.
 */
package com.jalnenix.edum.view;

import android.view.View;
import android.widget.AdapterView;

class SmileClickListener implements AdapterView.OnItemClickListener {
    final SmileView smileView;

    SmileClickListener(SmileView smileView) {
        this.smileView = smileView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        smileView.onKey(SmileView.KEYS[position]);
    }
}
