package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;

class BookFilterClickListener implements View.OnClickListener {
    BookFilterClickListener(BookFilterFgm m) {
        m_res = m;
    }

    final BookFilterFgm m_res;

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            switch (id) {
                case R.id.title_bar_search_button:
                    m_res.navigateTo(new BookSearchFgm());
                    break;
                // These buttons map to tabs 0, 1 and 2. The pager listener also uses the page
                // index as the tab, so this order must match the page order.
                case R.id.exciting_button:
                    m_res.selectTab(0);
                    break;
                case R.id.show_button:
                    m_res.selectTab(1);
                    break;
                case R.id.other_button:
                    m_res.selectTab(2);
                    break;
            }
        } catch (Exception e) {
            m_res.handleError(e);
        }
    }
}
