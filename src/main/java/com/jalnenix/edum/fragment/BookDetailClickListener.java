package com.jalnenix.edum.fragment;

import android.view.View;

class BookDetailClickListener implements View.OnClickListener {
    BookDetailClickListener(BookDetailFgm m_res) {
        this.m_res = m_res;
    }

    final BookDetailFgm m_res;

    @Override
    public void onClick(View v) {
        // Any exception raised while handling a click is passed to handleError.
        try {
            switch (v.getId()) {

            }
        } catch (Exception e) {
            m_res.handleError(e);
        }
    }
}
