/*
 * Dispatches clicks on the thread search screen by view id. Any exception raised while handling a
 * click goes to the fragment's handleError instead of propagating.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

class ThreadSearchClickListener implements View.OnClickListener {

    final ThreadSearchFgm threadSearchFgm;

    ThreadSearchClickListener(ThreadSearchFgm threadSearchFgm) {

        this.threadSearchFgm = threadSearchFgm;
    }

    @Override
    public void onClick(View v) {

        try {

            switch (v.getId()) {

            }
        } catch (Exception e) {

            threadSearchFgm.handleError(e);
        }
    }
}
