/*
 * Validates and submits the work editor from its header icon. A busy editor, empty title, empty
 * content, or a missing photo when adding each stops the click, all but the first with a toast.
 * Then create or edit is submitted by mode. Errors go to handleError.
 */
package com.jalnenix.edum.fragment;

import android.text.TextUtils;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.config.Constant;

class WorkCreateClickListener implements View.OnClickListener {

    final WorkCreateFgm workCreateFgm;

    WorkCreateClickListener(WorkCreateFgm fragment) {

        this.workCreateFgm = fragment;
    }

    @Override
    public void onClick(View v) {

        try {

            switch (v.getId()) {

                case R.id.header_back_icon:

                    // A click while a request runs is dropped silently, which keeps a second
                    // submit from starting.
                    if (workCreateFgm.isBusy()) {

                        break;
                    }

                    // Trimming means a title of only whitespace counts as empty.
                    if (TextUtils.isEmpty(workCreateFgm.titleEdit.getText().toString().trim())) {

                        workCreateFgm.showToast(R.string.empty_work_title_hint);

                        break;
                    }

                    if (TextUtils.isEmpty(workCreateFgm.contentEdit.getText().toString().trim())) {

                        workCreateFgm.showToast(R.string.empty_work_content_hint);

                        break;
                    }

                    // The photo is required only in Add mode; an edit can be saved with title and
                    // content alone.
                    if (workCreateFgm.mode == Constant.Mode.Add && !workCreateFgm.hasPhoto) {

                        workCreateFgm.showToast(R.string.empty_work_content_hint2);

                        break;
                    }

                    // A mode that is neither Add nor Edit passes every check but submits nothing.
                    if (workCreateFgm.mode == Constant.Mode.Add) {

                        workCreateFgm.submitCreate();

                    } else if (workCreateFgm.mode == Constant.Mode.Edit) {

                        workCreateFgm.submitEdit();
                    }
                    break;
            }
        } catch (Exception e) {

            workCreateFgm.handleError(e);
        }
    }
}
