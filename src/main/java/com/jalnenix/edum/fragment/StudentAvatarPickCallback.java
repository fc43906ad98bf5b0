/*
 * Receives the compressed photos picked for a student avatar and hands the first path to the
 * StudentInfoClickListener's fragment, which logs it and passes it to handleSinglePath; a
 * cancelled pick changes nothing.
 */
package com.jalnenix.edum.fragment;

import java.util.List;

class StudentAvatarPickCallback implements PhotoCompressListener {
    final StudentInfoClickListener clickListener;
    StudentAvatarPickCallback(StudentInfoClickListener listener){
        this.clickListener = listener;
    }
    @Override
    public void onCancel() {

    }

    @Override
    public void onPhotosReady(List<String> photos) {
        // An empty list is ignored, and only the first photo is logged and uploaded.
        if(photos.size()==0){
            return ;
        }
        clickListener.fragment.logAll(new String[]{photos.get(0)});
        clickListener.fragment.handleSinglePath(photos.get(0));

    }
}
