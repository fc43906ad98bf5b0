/*
 * Handles the homework list header. The back icon leads to a page chosen by the fragment class
 * that opened the list, and the action icon opens a search page carrying the list's current
 * filters.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;

class HomeWorkListActionClickListener implements View.OnClickListener {
    final HomeWorkListFgm fragment;

    HomeWorkListActionClickListener(HomeWorkListFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.header_back_icon:
                    // This compares class objects by reference: only ActivityDetailFgm.class goes
                    // to the apply form, and any other value, null included, goes to the student
                    // category page.
                    if(fragment.fragmentClass == ActivityDetailFgm.class) {
                        ActivityApplyFgm applyFragment = new ActivityApplyFgm();
                        applyFragment.setActivity(fragment.activity);
                        fragment.showFragment(applyFragment);
                    } else {
                        fragment.showFragment(new StudentHomeWorkCategoryFgm());
                    }
                    break;

                case R.id.header_action_icon:
                    HomeworkSearchFgm searchFragment = new HomeworkSearchFgm();
                    searchFragment.setActivity(fragment.activity);
                    // The search page gets the same class, user, keyword and type, so its own row
                    // taps branch the same way.
                    searchFragment.setFragmentClass(fragment.fragmentClass);
                    searchFragment.setUser(fragment.user);
                    searchFragment.setPersonKeyword(fragment.keyword);
                    searchFragment.setType(fragment.type);
                    fragment.showFragment(searchFragment);
                    break;
            }
        } catch (Exception e) {
            fragment.handleError(e);
        }
    }
}
