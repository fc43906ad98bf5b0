package com.jalnenix.edum.fragment;

import android.view.View;

/**
 * One button opens thread creation and the other opens search, both scoped to the list's category.
 */
class ThreadListClickListener implements View.OnClickListener {
    ThreadListClickListener(ThreadListFgm fragment) {
        this.fragment = fragment;
    }

    final ThreadListFgm fragment;

    @Override
    public void onClick(View button) {
        try {
            switch (button.getId()) {
                case 2131558658:
                    ThreadCreateFgm createFgm = new ThreadCreateFgm();
                    createFgm.setCategory(fragment.category);
                    fragment.showFragment(createFgm);
                    break;
                case 2131558659:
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
