/*
 * Click handler for the homework search page; any exception thrown inside onClick is passed to the
 * fragment's handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

class HomeworkSearchClickListener implements View.OnClickListener {
    final HomeworkSearchFgm fragment;

    HomeworkSearchClickListener(HomeworkSearchFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {

            }
        } catch (Exception e) {
            fragment.handleError(e);
        }
    }
}
