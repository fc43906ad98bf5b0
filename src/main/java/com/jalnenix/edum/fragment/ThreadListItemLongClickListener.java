/*
 * Long-click handler for one row of the thread list, built by ThreadListViewBinder with the row's
 * position: for the logged-in user's own thread it opens the fragment's option dialog with a
 * delete listener that refers back to this handler.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.entity.ThreadEntity;
import com.jalnenix.edum.entity.UserEntity;

class ThreadListItemLongClickListener implements View.OnLongClickListener {
    ThreadListItemLongClickListener(ThreadListViewBinder parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    final ThreadListViewBinder parent;
    /**
     * Adapter position of the row, read when the long tap happens.
     */
    final int position;

    @Override
    public boolean onLongClick(View button) {
        // The delete option shows only when the fragment has a user and the thread's user is
        // the logged-in one.
        if(parent.fragment.user != null){
            ThreadEntity thread = parent.fragment.adapter.getItem(position);
            if(thread.getUser().getId().equals(UserEntity.loginUser.getId())){
                parent.fragment.optionDialog.attach();
                parent.fragment.optionDialog.setOptionListener(new ThreadItemDeleteOptionListener(this));
            }
        }
        // The long tap is always consumed, even when no dialog opens.
        return true;
    }
}
