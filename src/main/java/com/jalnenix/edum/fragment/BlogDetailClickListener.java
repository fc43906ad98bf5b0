/*
 * Dispatches clicks on the blog detail screen by view id. The back icon opens the share dialog.
 * The header action opens the comment input. The edit icon opens the blog editor in Edit mode. The
 * menu icon asks for delete confirmation.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.config.Constant;

class BlogDetailClickListener implements View.OnClickListener {

    final BlogDetailFgm fragment;

    BlogDetailClickListener(BlogDetailFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try{
            switch (v.getId()) {
                case R.id.header_back_icon:
                    fragment.releaseKeyboard();
                    // The keyboard is hidden first. A new share listener is set each time the
                    // dialog is attached.
                    fragment.shareDialog.attach();
                    fragment.shareDialog.setShareListener(new ShareTypeListener(this));
                    break;
                case R.id.blog_header_action:
                    fragment.showInputPanel();
                    break;
                case R.id.img_edit:
                    // Skipped while busy. The editor gets the same blog object that this screen
                    // shows, not a separate one.
                    if(!fragment.isBusy()) {
                        // show create fragment
                        BlogCreateFgm createFragment = new BlogCreateFgm();
                        createFragment.setBlog(fragment.blog);
                        createFragment.setMode(Constant.Mode.Edit);
                        fragment.showFragment(createFragment);
                    }
                    break;
                case R.id.header_menu_icon:
                    if(!fragment.isBusy()) {
                        fragment.commentDialog.setTitle(fragment.getString(R.string.hint_are_you_sure_delete_blog));
                        fragment.commentDialog.attach();
                        // Each tap installs a new delete listener on the confirm button, replacing
                        // the earlier one. The blog is deleted only when that button is pressed.
                        fragment.commentDialog.getConfirmButton().setOnClickListener(new BlogDetailDeleteListener(this));
                    }
                    break;
            }
        }catch (Exception e) {
            fragment.handleError(e);
        }
    }
}
