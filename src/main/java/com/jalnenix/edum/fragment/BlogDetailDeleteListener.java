/*
 * Action for the confirm button when deleting a blog. It reaches the fragment through the detail
 * click listener, and errors from the dialog or the delete go to handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

class BlogDetailDeleteListener implements View.OnClickListener {
    final
    BlogDetailClickListener parent;

    BlogDetailDeleteListener(BlogDetailClickListener blogDetailClickListener) {
        parent = blogDetailClickListener;
    }

    @Override
    public void onClick(View v) {
        try {
            // Confirm calls onTap on the dialog, then deleteBlog on the fragment.
            parent.fragment.commentDialog.onTap();
            parent.fragment.deleteBlog();
        } catch (Exception e) {
            parent.fragment.handleError(e);
        }
    }
}
