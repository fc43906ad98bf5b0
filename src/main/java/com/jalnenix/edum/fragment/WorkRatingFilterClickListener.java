package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;

/**
 * Maps the filter labels to tab indexes: all=0, month=1, more=2. The case order does not match the
 * index order. The close icon closes the screen.
 */
class WorkRatingFilterClickListener implements View.OnClickListener {
    final WorkRatingFilterFgm fragment;

    WorkRatingFilterClickListener(WorkRatingFilterFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.tab_all:
                    fragment.selectTab(0);
                    break;
                case R.id.tab_two:
                    fragment.selectTab(2);
                    break;
                case R.id.tab_one:
                    fragment.selectTab(1);
                    break;
                case R.id.header_back_icon:
                    fragment.safeBack();
                    break;
            }
        }
        catch (Exception ex){
            fragment.handleError(ex);
        }
    }
}
