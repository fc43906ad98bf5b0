package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;

class BlogListClickListener implements View.OnClickListener {
    BlogListClickListener(BlogListFgm m_res) {
        this.m_res = m_res;
    }

    final BlogListFgm m_res;

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.header_action_icon:
                    m_res.showFragment(new BlogCreateFgm());
                    break;
                case R.id.header_back_icon:
                    // The search screen gets this list's category and fragment class, so its
                    // results open with the same fragment class as the list. Other view ids do
                    // nothing.
                    BlogSearchFgm fgm = new BlogSearchFgm();
                    fgm.setCategory(m_res.category);
                    fgm.setFragmentClass(m_res.fragmentClass);
                    m_res.showFragment(fgm);
                    break;
            }
        } catch (Exception e) {
            m_res.handleError(e);
        }
    }
}
