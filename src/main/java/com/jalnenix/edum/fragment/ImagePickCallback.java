/*
 * Receives compressed photo paths from the picker opened by TeacherInfoClickListener. It logs the
 * first path and passes it to the teacher info fragment.
 */
package com.jalnenix.edum.fragment;

import java.util.List;

class ImagePickCallback implements PhotoCompressListener {

    final TeacherInfoClickListener host;

    ImagePickCallback(TeacherInfoClickListener host) {
        this.host = host;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onPhotosReady(List<String> list) {
        // An empty list returns at once. Paths after the first are ignored.
        if (list.size() == 0) {
            return;
        }
        host.host.logAll(list.get(0));
        host.host.handleSinglePath(list.get(0));
    }
}
