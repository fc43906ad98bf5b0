package com.jalnenix.edum.fragment;

import android.view.View;

class BlogSearchClickListener implements View.OnClickListener {
    BlogSearchClickListener(BlogSearchFgm m_res) {
        this.m_res = m_res;
    }

    final BlogSearchFgm m_res;

    /**
     * Any exception raised while handling a click is passed to handleError.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {

            }
        } catch (Exception e) {
            m_res.handleError(e);
        }
    }
}
