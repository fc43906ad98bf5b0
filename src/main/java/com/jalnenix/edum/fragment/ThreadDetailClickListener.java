/*
 * Dispatches taps on the thread detail screen. The menu icon opens the option dialog, whose
 * confirm deletes the thread. Other taps open sharing, toggle favorite, open the editor, or show
 * the photos.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.config.Constant.Mode;

class ThreadDetailClickListener implements View.OnClickListener {
    ThreadDetailClickListener(ThreadDetailFgm fragment) {
        this.fragment = fragment;
    }

    final ThreadDetailFgm fragment;

    @Override
    public void onClick(View button) {
        try {
            switch (button.getId()) {
                case R.id.header_menu_icon:
                    // Busy checks on menu, favorite and edit keep a tap from starting a second
                    // request while one runs.
                    if (fragment.isBusy()) return;

                    fragment.dialog.setTitle(fragment.getString(R.string.option_topic));
                    fragment.dialog.attach();

                    // The confirm listener is set again after each attach, which replaces any
                    // earlier listener on that button.
                    fragment.dialog.getConfirmButton().setOnClickListener(new ThreadDetailPopupClickListener(this));
                    break;
                case R.id.layout_input:
                    fragment.showInputPanel();
                    break;
                case R.id.header_back_icon:
                    fragment.releaseKeyboard();
                    fragment.shareDialog.attach();
                    fragment.shareDialog.setShareListener(new ThreadDetailShareListener(this));
                    break;
                case R.id.header_action_icon:
                    if (fragment.isBusy()) return;

                    fragment.addFavorite();
                    break;
                case R.id.setting:
                    if (fragment.isBusy()) return;

                    ThreadCreateFgm createFgm = new ThreadCreateFgm();
                    createFgm.setThread(fragment.thread);
                    // Mode.Edit is the value ThreadCreateClickListener checks to choose submitEdit
                    // over submitCreate.
                    createFgm.setMode(Mode.Edit);
                    fragment.showFragment(createFgm);
                    break;
                case R.id.image_photo1:
                case R.id.image_photo2:
                case R.id.image_photo3:
                    PhotoViewFgm viewFgm = new PhotoViewFgm();
                    // All three photo slots open the viewer on the whole photo list; the tapped
                    // slot does not pick a start photo.
                    viewFgm.setPhotoList(fragment.thread.getPhotoListString());
                    viewFgm.setHideBar(true);
                    fragment.showFragment(viewFgm);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            fragment.handleError(ex);
        }
    }
}
