/*
 * Click handler for a blog entry that builds a BlogDetailFgm from the source screen class, the
 * blog and the logged-in user, then pushes it through host. Any exception while building or
 * showing it goes to host.handleError instead of escaping the click.
 */
package com.jalnenix.edum.adapter.click;

import android.view.View;

import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.BlogEntity;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.fragment.BlogDetailFgm;

/**
 * Opens the blog's detail screen on top of host; the detail screen learns which screen class it
 * was opened from.
 */
public class BlogClickListener implements View.OnClickListener {
    final Class<?> fragmentClass;
    final BlogEntity blog;
    final BaseFragment host;

    public BlogClickListener(Class<?> fragmentClass, BlogEntity blog, BaseFragment host) {
        this.fragmentClass = fragmentClass;
        this.blog = blog;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        try {
            BlogDetailFgm fgm = new BlogDetailFgm();
            fgm.setFragmentClass(fragmentClass);
            fgm.setBlog(blog);
            // the detail screen shows the author's controls when this viewer wrote the blog
            fgm.setUser(UserEntity.loginUser);
            host.showFragment(fgm);
        } catch (Exception e) {
            host.handleError(e);
        }
    }
}
