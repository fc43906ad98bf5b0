/*
 * Handles a long press on a blog row. When the fragment has a user and the row's blog belongs to
 * the logged-in user, it sets a delete confirmation on the option dialog and opens it.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.entity.BlogEntity;
import com.jalnenix.edum.entity.UserEntity;

class BlogItemLongClickListener implements View.OnLongClickListener {
    BlogItemLongClickListener(BlogListItemBinder listener, int index){
        binder = listener;
        position = index;
    }

    final BlogListItemBinder binder;
    final int position;

    @Override
    public boolean onLongClick(View v) {
        if(binder.fragment.user != null) {
            BlogEntity item = binder.fragment.adapter.getItem(position);
            // Only the author of a blog may delete it
            if(item.getUser().getId().equals(UserEntity.loginUser.getId())) {
                // A new confirm listener is set on each press, so the dialog acts on this row's
                // position.
                binder.fragment.optionDialog.setOptionListener(new BlogDeleteConfirmListener(this));
                binder.fragment.optionDialog.attach();
            }
        }
        // Returning true marks the long click as consumed in every case, even when no dialog
        // opens.
        return true;
    }
}
