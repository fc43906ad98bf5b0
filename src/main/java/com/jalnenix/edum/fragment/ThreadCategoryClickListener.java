/*
 * Opens a thread list filtered to one category when a category button is tapped. Each button gets
 * its own instance carrying its category.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.entity.CategoryEntity;

public class ThreadCategoryClickListener implements View.OnClickListener {
    public ThreadCategoryClickListener(ThreadCategoryFgm fragment, CategoryEntity category) {
        this.fragment = fragment;
        this.category = category;
    }

    final ThreadCategoryFgm fragment;
    CategoryEntity category;

    @Override
    public void onClick(View button) {
        // A new list fragment is built on each tap.
        ThreadListFgm threadList = new ThreadListFgm();
        threadList.setCategory(category);
        fragment.showFragment(threadList);
    }
}
