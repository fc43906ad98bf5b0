/*
 * Receives clicks for BlogSearchFgm. The switch on the view id has no cases, so a click runs no
 * branch, and exceptions go to handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

class BlogSearchClickListener implements View.OnClickListener {
    BlogSearchClickListener(BlogSearchFgm fragment) {
        this.fragment = fragment;
    }

    final BlogSearchFgm fragment;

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
