/*
 * Feeds an AdapterView with one cell per entry of SmileView.KEYS; each cell is a centered TextView
 * whose text SmileUtils builds to show that key's smiley image.
 */
package com.jalnenix.edum.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnenix.edum.util.SmileUtils;

/**
 * One cell per SmileView key, each showing the key's image through SmileUtils.
 */
class SmileAdapter extends BaseAdapter {
    final Context context;

    SmileAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return SmileView.KEYS.length;
    }

    @Override
    public Object getItem(int position) {
        return SmileView.KEYS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as a TextView; only when none is given is a new one created
        // and styled, so every cell gets the same setup.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            // 8 dp converted to pixels by the screen density; for example, 16 px at density 2.0.
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            cell.setPadding(0, padding, 0, padding);
        }
        cell.setText(SmileUtils.getSmiledText(context, SmileView.KEYS[position]));
        return cell;
    }
}
