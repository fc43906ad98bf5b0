/*
 * Wires click listeners on the thread category grid. Each adapter item is a row of up to three
 * categories, one for each of three image buttons.
 */
package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.CategoryEntity;

import obj.UpdateHandler;
import obj.ViewHolder;

class ThreadCategoryViewBinder implements UpdateHandler {
    ThreadCategoryViewBinder(ThreadCategoryFgm fragment) {
        this.fragment = fragment;
    }

    final ThreadCategoryFgm fragment;

    @Override
    public boolean handleBind(int position, View view, ViewGroup parent, ViewHolder holder) {
        // The array must have at least three entries, or reading index 1 or 2 throws.
        CategoryEntity categories[] = fragment.adapter.getItem(position);

        View categoryButton = holder.getView(R.id.image_button1);
        categoryButton.setOnClickListener(new ThreadCategoryClickListener(fragment, categories[0]));
        // Slot 0 is always wired. Slots 1 and 2 may be null for a short row, and then their
        // buttons get no new listener.
        if (categories[1] != null) {
            categoryButton = holder.getView(R.id.image_button2);
            categoryButton.setOnClickListener(new ThreadCategoryClickListener(fragment, categories[1]));
        }
        if (categories[2] != null) {
            categoryButton = holder.getView(R.id.image_button3);
            categoryButton.setOnClickListener(new ThreadCategoryClickListener(fragment, categories[2]));
        }

        return false;
    }
}
