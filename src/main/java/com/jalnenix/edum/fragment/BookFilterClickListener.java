/*
 * Routes clicks in BookFilterFgm. The back icon opens book search, and the three tab buttons
 * select tabs 0, 1 and 2 through the same selectTab that a pager swipe uses.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;

class BookFilterClickListener implements View.OnClickListener {
    BookFilterClickListener(BookFilterFgm m) {
        fragment = m;
    }

    final BookFilterFgm fragment;

    @Override
    public void onClick(View v) {
        try {
            // Other ids match no case and do nothing. Exceptions from showFragment or selectTab go
            // to handleError.
            int id = v.getId();
            switch (id) {
                case R.id.header_back_icon:
                    fragment.showFragment(new BookSearchFgm());
                    break;
                case R.id.book_top_filter_tab_one_cbtn:
                    fragment.selectTab(0);
                    break;
                case R.id.book_top_filter_tab_two_cbtn:
                    fragment.selectTab(1);
                    break;
                case R.id.book_top_filter_tab_three_cbtn:
                    fragment.selectTab(2);
                    break;
            }
        } catch (Exception e) {
            fragment.handleError(e);
        }
    }
}
