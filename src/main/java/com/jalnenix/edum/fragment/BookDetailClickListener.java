/*
 * Receives clicks for BookDetailFgm. The switch on the view id has no cases, so a click runs no
 * branch, and exceptions go to handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

class BookDetailClickListener implements View.OnClickListener {
    BookDetailClickListener(BookDetailFgm fragment) {
        this.fragment = fragment;
    }

    final BookDetailFgm fragment;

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
