/*
 * Routes header clicks in BlogListFgm. The action icon opens a new BlogCreateFgm and the back icon
 * opens blog search, and any exception is passed to handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;

class BlogListClickListener implements View.OnClickListener {
    BlogListClickListener(BlogListFgm fragment) {
        this.fragment = fragment;
    }

    final BlogListFgm fragment;

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.header_action_icon:
                    fragment.showFragment(new BlogCreateFgm());
                    break;
                case R.id.header_back_icon:
                    // The search fragment gets the list's category and fragmentClass, so its
                    // results open through the same fragment class. Other view ids match no case
                    // and do nothing.
                    BlogSearchFgm fgm = new BlogSearchFgm();
                    fgm.setCategory(fragment.category);
                    fgm.setFragmentClass(fragment.fragmentClass);
                    fragment.showFragment(fgm);
                    break;
            }
        } catch (Exception e) {
            fragment.handleError(e);
        }
    }
}
