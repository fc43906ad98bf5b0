/*
 * Handles the thread list header. The action icon opens a new-thread editor, and the back icon
 * opens thread search. Both are scoped to the list's category.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;

class ThreadListClickListener implements View.OnClickListener {
    ThreadListClickListener(ThreadListFgm fragment) {
        this.fragment = fragment;
    }

    final ThreadListFgm fragment;

    @Override
    public void onClick(View button) {
        try {
            switch (button.getId()) {
                case R.id.header_action_icon:
                    ThreadCreateFgm createFgm = new ThreadCreateFgm();
                    // The editor gets the category as the list holds it, null included, and
                    // receives no fragment class.
                    createFgm.setCategory(fragment.category);
                    fragment.showFragment(createFgm);
                    break;
                case R.id.header_back_icon:
                    ThreadSearchFgm searchFgm = new ThreadSearchFgm();
                    searchFgm.setCategory(fragment.category);
                    searchFgm.setFragmentClass(fragment.fragmentClass);
                    // Search also receives the list's fragment class.
                    fragment.showFragment(searchFgm);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            fragment.handleError(ex);
        }
    }
}
