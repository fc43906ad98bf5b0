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
            // Confirm calls onTap on the dialog, then toggleKeyboard on the fragment.
            parent.fragment.commentDialog.onTap();
            parent.fragment.toggleKeyboard();
        } catch (Exception e) {
            parent.fragment.handleError(e);
        }
    }
}
