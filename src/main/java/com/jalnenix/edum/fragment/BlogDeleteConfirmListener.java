/*
 * Runs when an option is chosen after a long press on a blog row. It dismisses the option dialog
 * through onTap and creates a ThreadDelete for that row's blog id.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.net.ThreadDelete;

import entities.OptionEntity;

import com.galrolor.baselibrary.dialog.OptionListener;

class BlogDeleteConfirmListener implements OptionListener {
    BlogDeleteConfirmListener(BlogItemLongClickListener listener){
        longClickListener = listener;
    }

    final BlogItemLongClickListener longClickListener;

    @Override
    public void onOptionSelected(OptionEntity o) {
        // The chosen option o is not checked, so any option selected here leads to the delete.
        longClickListener.binder.fragment.optionDialog.onTap();
        // The id is read from the adapter at the position captured when the row was bound. The
        // outcome goes to BlogDeleteRequestCallback, which keeps this listener.
        new ThreadDelete(longClickListener.binder.fragment.adapter.getItem(longClickListener.position).getId(), new BlogDeleteRequestCallback(this));
    }
}
